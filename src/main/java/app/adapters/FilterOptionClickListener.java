package app.adapters;

import android.view.View;

import com.velvirel.imagetopdf.models.FilterCustomizationOption;

import kotlin.jvm.internal.Intrinsics;

/**
 * Makes the clicked option the selected one, matching by id. It then redraws the list and reports
 * the option to the listener.
 */
public final class FilterOptionClickListener implements View.OnClickListener
{
    public final FilterOptionAdapter adapter;
    public final FilterCustomizationOption option;

    public FilterOptionClickListener(FilterOptionAdapter paperEffectOptionAdapter, FilterCustomizationOption option)
    {
        this.adapter = paperEffectOptionAdapter;
        this.option = option;
    }


    @Override
    public final void onClick(View view) {
        FilterOptionAdapter paperEffectOptionAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(paperEffectOptionAdapter, "this$0");
        FilterCustomizationOption option = this.option;
        Intrinsics.checkNotNullParameter(option, "$currentOption");
        for (FilterCustomizationOption option2 : paperEffectOptionAdapter.options) {
            // If several options share the clicked option's id, all of them end up selected.
            option2.setSelected(option2.getId() == option.getId());
        }
        paperEffectOptionAdapter.notifyDataSetChanged();
        paperEffectOptionAdapter.listener.onOptionSelected(option);
    }
}
