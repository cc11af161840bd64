// Stand-in for the Bukkit API (not the real server): who holds a permission nobody set.
package org.bukkit.permissions;

import java.util.Locale;

public enum PermissionDefault {
    TRUE("true"), FALSE("false"), OP("op", "isop", "operator", "isoperator", "admin", "isadmin"),
    NOT_OP("!op", "notop", "!operator", "notoperator", "!admin", "notadmin");

    private final String[] names;

    PermissionDefault(String... names) {
        this.names = names;
    }

    public boolean getValue(boolean op) {
        return this == TRUE || (this == OP && op) || (this == NOT_OP && !op);
    }

    public static PermissionDefault getByName(String name) {
        String key = name.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z!]", "");
        for (PermissionDefault value : values())
            for (String n : value.names)
                if (n.equals(key)) return value;
        return null;
    }
}
