/*
 * Lays out filter customization options as equal-width cells across the screen, each a TextView
 * with the option's title and an icon above it. Selected options draw both text and icon in the
 * primary color, and all others draw them in white. A tap goes to FilterOptionClickListener, which
 * makes that option the only selected one, redraws every row and then tells the
 * FilterOptionListener.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.models.FilterCustomizationOption;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.FilterOptionViewHolder>
{

    // Loads the option icon tinted with the selected or normal color
    public static final Drawable getTintedDrawable(FilterOptionAdapter adapter, int drawableId, boolean selected) {
        // Returns null when the drawable cannot be loaded; the caller then leaves the text's
        // compound drawables unchanged.
        Context context = adapter.context;
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        Drawable tinted = null;
        if (drawable != null) {
            int colorId = selected ? R.color.colorPrimary : R.color.white;
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
            tinted = drawable;
        }
        return tinted;
    }

    public final class FilterOptionViewHolder extends RecyclerView.ViewHolder
    {
        public final View root;
        public final TextView optionText;

        public FilterOptionViewHolder(View view) {
            super(view);
            this.root = view;
            // checkNotNullExpressionValue throws at once if the inflated layout has no optionView.
            TextView textView = (TextView) view.findViewById(R.id.optionView);
            Intrinsics.checkNotNullExpressionValue(textView, "view.optionView");
            this.optionText = textView;
        }
    }

    public interface FilterOptionListener
    {
        void onOptionSelected(FilterCustomizationOption filterCustomizationOption);
    }

    public final Context context;
    public final FilterOptionListener listener;
    public ArrayList<FilterCustomizationOption> options = new ArrayList();
    /**
     * The full display width in pixels from the system resources, read once at construction.
     */
    public final int width;

    public FilterOptionAdapter(Context context, FilterOptionListener listener)
    {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        this.width = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount()
    {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(FilterOptionViewHolder holder, int position) {
        // Splits the width evenly: a 1080-pixel screen with 4 options gives 270-pixel cells, and
        // any remainder is dropped. getItemCount is never zero here, because no rows are bound
        // when it is zero.
        int itemWidth = this.width / getItemCount();
        // Changes the existing layout params in place, which works because inflating with a parent
        // gives the row its params.
        holder.itemView.getLayoutParams().width = itemWidth;
        FilterCustomizationOption filterCustomizationOption = this.options.get(position);
        String title = filterCustomizationOption.getTitle();
        TextView textView = holder.optionText;
        textView.setText(title);
        FilterOptionAdapter filterOptionAdapter = this;
        Drawable icon = getTintedDrawable(filterOptionAdapter, filterCustomizationOption.getDrawableId(), filterCustomizationOption.isSelected());
        int colorId = filterCustomizationOption.isSelected() ? R.color.colorPrimary : R.color.white;
        Context context = filterOptionAdapter.context;
        textView.setTextColor(ContextCompat.getColor(context, colorId));
        if (icon != null) {
            // Puts the icon above the text at the icon's intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        // A new listener on every bind keeps the row tied to the option it currently shows.
        holder.itemView.setOnClickListener(new FilterOptionClickListener(filterOptionAdapter, filterCustomizationOption));
    }

    @Override
    public FilterOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.filter_customization_option_layout, parent, false);
        return new FilterOptionViewHolder(itemView);
    }
}
