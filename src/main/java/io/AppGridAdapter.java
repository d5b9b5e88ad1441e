/*
 * Shows AppInfo entries in a grid, one item_app row each, with the app's icon, its label and a
 * check mark that follows the selected flag.
 */
package io;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.domultiple.R;

import java.util.List;

public class AppGridAdapter extends ArrayAdapter<AppInfo> {

    public AppGridAdapter(Context context, List<AppInfo> apps) {
        super(context, R.layout.item_app, apps);
    }

    @Override
    public View getView(int position, View recycled, ViewGroup parent) {
        // A new row is inflated on every call and recycled is not reused, so each row matches the
        // AppInfo's state at that moment.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_app, parent, false);
        AppInfo app = getItem(position);
        // The tag carries the AppInfo, so code holding the row view can tell which app it shows.
        view.setTag(app);
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(app.icon);
        ((TextView) view.findViewById(R.id.label)).setText(app.label);
        ((ImageView) view.findViewById(R.id.check)).setImageResource(app.selected ? R.drawable.btn_app_checked : R.drawable.ico_del);
        // A selected row shows the checked icon and hides its background, and INVISIBLE keeps the
        // layout's space. An unselected row shows ico_del over a visible background.
        view.findViewById(R.id.check_bkg).setVisibility(app.selected ? View.INVISIBLE : View.VISIBLE);
        return view;
    }
}
