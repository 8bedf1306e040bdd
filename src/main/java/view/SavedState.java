/*
 * Carries a view's selected page, page count and scroll offset through state saving: they are
 * written into a Parcel after the parent's state and read back through CREATOR.
 */
package view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedState extends View.BaseSavedState {
    public int selectedPage;
    public int pageCount;
    public int scrollOffset;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written in the same order the Parcel constructor reads them; changing one order without
        // the other swaps the values.
        dest.writeInt(selectedPage);
        dest.writeInt(pageCount);
        dest.writeInt(scrollOffset);
    }

    /**
     * The platform looks up this static CREATOR field to rebuild the state from a Parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return new SavedState(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new SavedState[size];
        }

    };

    public SavedState(Parcel in) {
        super(in);
        this.selectedPage = in.readInt();
        this.pageCount = in.readInt();
        this.scrollOffset = in.readInt();
    }
}
