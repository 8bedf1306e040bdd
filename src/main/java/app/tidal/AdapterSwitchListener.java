/*
 * Switches the tabView RecyclerView of a TidesFragment between its area adapter (mode 0) and its
 * date adapter (any other mode) when clicked. It then calls showTabs so the tab list is displayed.
 */
package app.tidal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterSwitchListener implements View.OnClickListener {
    public final TidesFragment fragment;
    public final int mode;

    public AdapterSwitchListener(TidesFragment tidesFragment, int i) {
        this.mode = i;
        this.fragment = tidesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TidesFragment tidesFragment = this.fragment;
                Intrinsics.checkNotNullParameter(tidesFragment, "this$0");
                RecyclerView recyclerView = tidesFragment.getBinding().tabView;
                LocationAdapter areaAdapter = tidesFragment.areaAdapter;
                // Both branches need the adapter to be assigned on the fragment before any click.
                // If it is still null, the click throws UninitializedPropertyAccessException
                // naming that field.
                if (areaAdapter != null) {
                    recyclerView.setAdapter(areaAdapter);
                    // showTabs runs only after the adapter swap, so the tabs appear with the new
                    // content.
                    tidesFragment.showTabs();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("areaAdapter");
                    throw null;
                }
            default:
                TidesFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                RecyclerView dateRecycler = owner.getBinding().tabView;
                DateAdapter dateAdapter = owner.dateAdapter;
                if (dateAdapter != null) {
                    dateRecycler.setAdapter(dateAdapter);
                    owner.showTabs();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dateAdapter");
                    throw null;
                }
        }
    }
}
