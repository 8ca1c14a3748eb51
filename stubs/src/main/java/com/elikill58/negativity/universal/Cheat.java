// Stand-in for the Negativity plug-in (no registry serves it): its list of cheats, in which the
// add-on uses index 0 for fly, 13 for speed and 17 for forcefield.
package com.elikill58.negativity.universal;

import java.util.ArrayList;
import java.util.List;

public class Cheat {

    public static final List<Cheat> CHEATS = new ArrayList<>();

    static {
        for (int i = 0; i < 18; i++)
            CHEATS.add(new Cheat(i == 0 ? "Fly" : i == 13 ? "Speed" : i == 17 ? "ForceField" : "Cheat " + i));
    }

    private final String name;

    private Cheat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
