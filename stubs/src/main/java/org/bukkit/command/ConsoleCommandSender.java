// Stand-in for the server API (no registry serves it): the server's console, printing each message.
package org.bukkit.command;

import java.io.PrintStream;

public class ConsoleCommandSender {

    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) {
        this.out = out;
    }

    public void sendMessage(String message) {
        out.println(message);
    }
}
