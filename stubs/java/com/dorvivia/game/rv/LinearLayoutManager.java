// Stand-in for the support library's LinearLayoutManager (vertical only; the RecyclerView stand-in lays the rows out itself).
package com.dorvivia.game.rv;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    public int findLastVisibleItemPosition() {
        return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.findLastVisibleItemPosition();
    }
}
