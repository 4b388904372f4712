// Stand-in for MultiType 3's Items (me.drakeet.multitype): the adapter's list of items of any class.
package com.dorvivia.game.rv.multitype;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
    public Items() {
        super();
    }
}
