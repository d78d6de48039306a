/*
 * Holds its image, listener and mode in plain fields filled by Companion.newInstance, and inflates
 * the option layout. It wires both option rows to select, which reads the checked quality button,
 * reports it with the row's type and dismisses the sheet.
 */
package sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Image;

/**
 * Sheet for one page: a JPEG quality (1 low to 4 max) and PDF (type 1) or image (type 2). Mode 1
 * is saving to the gallery, mode 2 sharing; the choice goes to the listener and the sheet closes.
 */
public final class ImageShareOptionSheet extends BottomSheetDialogFragment {
    public static final int COMPANION_ID = 0;
    public static final Companion Companion = new Companion();

    public Image image;
    public ImageShareListener listener;
    public int mode;

    public interface ImageShareListener {
        void onOptionSelected(Image image, int option, int type);
    }

    public static final class Companion {

        public ImageShareOptionSheet newInstance(Image image, ImageShareListener listener, int mode) {
            ImageShareOptionSheet sheet = new ImageShareOptionSheet();
            sheet.image = image;
            sheet.listener = listener;
            sheet.mode = mode;
            return sheet;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_share_option_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The group is looked up once and captured by both click lambdas, so each tap reads the
        // choice current at that moment.
        RadioGroup qualityOptions = view.findViewById(R.id.qualityOptions);
        ((TextView) view.findViewById(R.id.shareAsPdfOption)).setOnClickListener(v -> select(qualityOptions, 1));
        ((TextView) view.findViewById(R.id.shareAsImageOption)).setOnClickListener(v -> select(qualityOptions, 2));
        // Only mode 1 relabels the rows to the save strings; any other mode keeps the layout's
        // labels.
        if (mode == 1) {
            ((TextView) view.findViewById(R.id.shareAsPdfOption)).setText(R.string.save_as_pdf);
            ((TextView) view.findViewById(R.id.shareAsImageOption)).setText(R.string.save_as_image);
        }
    }

    private void select(RadioGroup qualityOptions, int type) {
        int checked = qualityOptions.getCheckedRadioButtonId();
        // Maps the checked button to a quality: low gives 1, medium 2 and max 4. Anything else,
        // including no check at all (-1 from getCheckedRadioButtonId), gives 3. For example, with
        // qualityMedium checked and the image row tapped, the listener gets option 2 and type 2.
        int option = checked == R.id.qualityLow ? 1 : checked == R.id.qualityMedium ? 2 : checked == R.id.qualityMax ? 4 : 3;
        if (listener != null) {
            listener.onOptionSelected(image, option, type);
        }
        // The sheet closes even when no listener is set.
        dismiss();
    }
}
