// Stand-in for the ad network's native ad: a placeholder text in the given layout.
package io;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

public class AdView {
    Consumer<AdView> listener;
    public boolean destroyed;

    public void setAdListener(Consumer<AdView> listener) {
        this.listener = listener;
    }

    public View getAdView(Context context, AdLayoutConfig config) {
        View view = LayoutInflater.from(context).inflate(config.layout, null);
        ((TextView) view.findViewById(config.title)).setText("Ad");
        ((TextView) view.findViewById(config.callToAction)).setText("Open");
        return view;
    }

    public void destroy() {
        destroyed = true;
    }
}
