// Stand-in for the host SDK (com.dorvivia.game): base of a sign-in reply {code, message, data}.
package com.dorvivia.game.channel.json;

import com.dorvivia.game.jackson.Jackson;

public class CJUser extends Jackson {

    public CJUser() {
    }

    /** code == 0. */
    public boolean success() {
        return code() == 0;
    }

    public String message() {
        return get("", "message");
    }

    /** The server's code; -1 when absent. */
    public int code() {
        return get(-1, "code");
    }
}
