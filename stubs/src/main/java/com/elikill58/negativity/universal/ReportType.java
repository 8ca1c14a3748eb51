// Stand-in for the Negativity plug-in (no registry serves it).
package com.elikill58.negativity.universal;

public enum ReportType {
    WARNING
}
