/*
 * Binds a list of TBusplace records to list rows, each showing a place name and its line. A header
 * with the lowercased sort key is shown above a row when needTitle finds that its key differs from
 * the row before it. The list should therefore be ordered by that key, so each group gets one
 * header.
 */
package com.torvirix.traffic.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvirix.traffic.R;
import com.torvirix.traffic.vo.TBusplace;

import java.util.List;

public class CustomAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private Context mContext;

    /**
     * Held as passed, not copied, and may be null, in which case the list is empty.
     */
    private List<TBusplace> mData;

    public CustomAdapter(Context pContext, List<TBusplace> pData) {
        mContext = pContext;
        mData = pData;

        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Past the end, or with no data, it returns null instead of throwing.
        return (mData != null && position < getCount()) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so the holder tag
        // is set here but never read back.
        convertView = mLayoutInflater.inflate(R.layout.bus_list_item, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.title = (TextView) convertView.findViewById(R.id.title);
        viewHolder.content = (TextView) convertView.findViewById(R.id.line1);
        viewHolder.line = (TextView) convertView.findViewById(R.id.line2);
        convertView.setTag(viewHolder);

        TBusplace itemEntity = (TBusplace) getItem(position);
        viewHolder.content.setText(itemEntity.getPlacename());
        viewHolder.line.setText(itemEntity.getPlaceline());
        // Example: keys "A", "A", "B" give headers "a" at row 0 and "b" at row 2, while row 1
        // hides both header views.
        if (needTitle(position)) {
            convertView.findViewById(R.id.title1).setVisibility(View.VISIBLE);
            // needTitle is true only for a row with a sort key, so the key is not null here.
            viewHolder.title.setText(itemEntity.getPlacenamesortin().toLowerCase());
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.title1).setVisibility(View.GONE);
            viewHolder.title.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView title;

        TextView content;
        TextView line;
    }

    /**
     * True for the first row with a sort key, and when the key differs from the previous row's; a
     * null item or a null key on either side hides the header.
     */
    private boolean needTitle(int position) {
        // Row 0 has no previous row, so its header depends only on having a sort key.
        if (position == 0) {
            return ((TBusplace) getItem(0)).getPlacenamesortin() != null;
        }
        if (position < 0) {
            return false;
        }
        TBusplace currentEntity = (TBusplace) getItem(position);
        TBusplace previousEntity = (TBusplace) getItem(position - 1);
        if (null == currentEntity || null == previousEntity) {
            return false;
        }
        String currentTitle = currentEntity.getPlacenamesortin();
        String previousTitle = previousEntity.getPlacenamesortin();
        if (null == previousTitle || null == currentTitle) {
            return false;
        }
        if (currentTitle.equals(previousTitle)) {
            return false;
        }
        return true;
    }
}
