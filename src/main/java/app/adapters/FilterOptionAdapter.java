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
    public static final Drawable getTintedDrawable(FilterOptionAdapter paperEffectOptionAdapter, int i, boolean z) {
        Context context2 = paperEffectOptionAdapter.context;
        Drawable drawable = AppCompatResources.getDrawable(context2, i);
        Drawable drawable2 = null;
        // AppCompatResources returns null when no drawable is found, and the method then returns
        // null without tinting.
        if (drawable == null) {
            drawable = null;
        }
        if (drawable != null) {
            int i2 = z ? R.color.colorPrimary : R.color.white;
            Intrinsics.checkNotNullParameter(context2, "<this>");
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context2, i2));
            drawable2 = drawable;
        }
        return drawable2;
    }

    public final class FilterOptionViewHolder extends RecyclerView.ViewHolder
    {
        public final View root;
        public final TextView optionText;

        public FilterOptionViewHolder(View view) {
            super(view);
            this.root = view;
            // The item layout must contain a TextView with id optionView, or the null check
            // throws.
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
     * Full screen width in pixels, read from system resources rather than from the parent view.
     */
    public final int width;

    public FilterOptionAdapter(Context context, FilterOptionListener paperEffectOptionListener)
    {
        Intrinsics.checkNotNullParameter(paperEffectOptionListener, "listener");
        this.context = context;
        this.listener = paperEffectOptionListener;
        this.width = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount()
    {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(FilterOptionViewHolder filterOptionViewHolder, int i) {
        FilterOptionViewHolder filterOptionViewHolder2 = filterOptionViewHolder;
        Intrinsics.checkNotNullParameter(filterOptionViewHolder2, "holder");
        // Each option gets an equal share of the screen width; 1080 px over 4 options gives 270 px
        // each. getItemCount is nonzero here because a position is being bound.
        int itemCount = this.width / getItemCount();
        filterOptionViewHolder2.itemView.getLayoutParams().width = itemCount;
        Object obj = this.options.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "options[position]");
        FilterCustomizationOption filterCustomizationOption = (FilterCustomizationOption) obj;
        String title = filterCustomizationOption.getTitle();
        TextView textView = filterOptionViewHolder2.optionText;
        textView.setText(title);
        FilterOptionAdapter filterOptionAdapter = this;
        int drawableId = filterCustomizationOption.getDrawableId();
        boolean isSelected = filterCustomizationOption.isSelected();
        getTintedDrawable(filterOptionAdapter, drawableId, isSelected);
        Drawable a = getTintedDrawable(filterOptionAdapter, filterCustomizationOption.getDrawableId(), filterCustomizationOption.isSelected());
        // The text color follows the same rule as the icon tint: primary when selected, white
        // otherwise.
        int i2 = filterCustomizationOption.isSelected() ? R.color.colorPrimary : R.color.white;
        Context context2 = filterOptionAdapter.context;
        Intrinsics.checkNotNullParameter(context2, "<this>");
        textView.setTextColor(ContextCompat.getColor(context2, i2));
        // When no drawable is found, the TextView keeps whatever compound drawables it already
        // had.
        if (a != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, a, (Drawable) null, (Drawable) null);
        }
        filterOptionViewHolder2.itemView.setOnClickListener(new FilterOptionClickListener(filterOptionAdapter, filterCustomizationOption));
    }

    @Override
    public FilterOptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.filter_customization_option_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        FilterOptionViewHolder filterOptionViewHolder = new FilterOptionViewHolder(inflate);
        return filterOptionViewHolder;
    }
}
