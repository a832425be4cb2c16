/*
 * Feeds a swipeable pager from a list of InvalidImageModel, creating a fresh ImageItemFragment for
 * each page it needs. removeItem deletes the current page's model from that shared list and
 * notifies the pager, and getItemPosition makes it drop and rebuild existing pages.
 */
package allavio.infiviz.image.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import allavio.infiviz.image.ImageItemFragment;
import allavio.infiviz.image.models.InvalidImageModel;

import java.util.List;

public class InvalidImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The same list object the caller passed in, not a copy, so removals here show up in the
     * caller's list.
     */
    private final List<InvalidImageModel> mdata;

    public InvalidImagePagerAdapter(FragmentManager fm, List<InvalidImageModel> item) {
        super(fm);
        mdata = item;
    }

    @Override
    public Fragment getItem(int position) {
        ImageItemFragment imageItemFragment = new ImageItemFragment();
        InvalidImageModel invalidImageModel = mdata.get(position);
        imageItemFragment.setData(invalidImageModel);
        return imageItemFragment;
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    public List<InvalidImageModel> getData() {
        return mdata;
    }

    /**
     * Returns the removed model; an index outside 0 to size-1 throws from List.get before anything
     * changes.
     */
    public InvalidImageModel removeItem(int currentItem) {
        InvalidImageModel invalidImageModel = mdata.get(currentItem);
        mdata.remove(currentItem);
        notifyDataSetChanged();
        return invalidImageModel;
    }

    // Forces the pager to recreate pages after the data changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
