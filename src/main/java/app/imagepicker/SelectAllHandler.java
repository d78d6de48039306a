/*
 * Toggles between selecting every image in the picker list and clearing the selection, and either
 * delivers the current selection or falls back to the system image chooser. Selection state lives
 * in the presenter's ImageAdapter, whose selected list, position map, order map and next-order
 * counter are rewritten together and then redrawn. allSelected tracks which of the two button
 * labels is showing.
 */
package app.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.shadattonmoy.imagepickerforandroid.ui.actvities.ImagePickerActivity;
import com.velvirel.imagetopdf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.ImageAdapter;

import controllers.ToolbarController;

import listeners.ImagePickerActionListener;

import models.ImageItem;

import presenters.ImagePickerPresenter;

import views.ImagePickerView;

/**
 * Lida com o botão select-all e com a entrega das imagens selecionadas
 * (ou abre a galeria quando nada foi selecionado).
 */
public final class SelectAllHandler implements ImagePickerActionListener, ToolbarController.Callback {

    public final Activity activity;
    public final ImagePickerPresenter controller;
    /**
     * Starts false, so the first toggle selects everything; it is flipped at the end of each
     * toggle.
     */
    public boolean allSelected = false;

    public ImagePickerView binding;
    public Bundle extras;
    public boolean pending = false;

    public SelectAllHandler(Activity activity) {
        this.activity = activity;
        this.controller = new ImagePickerPresenter(activity);
    }

    /**
     * Selecting rebuilds the selected list and the order map but reuses selectedPositions, marking
     * each index true. Clearing replaces all three and resets nextOrder to 1. For three images,
     * selecting gives orders 1, 2 and 3 and leaves nextOrder at 4.
     */
    @Override
    public void toggleSelectAll() {
        if (!allSelected) {
            ImageAdapter adapter = controller.view.adapter;
            adapter.selectedImages = new ArrayList<>();
            adapter.selectionOrder = new HashMap<>();
            // Cada posição recebe a ordem de seleção i + 1
            for (int i = 0; i < adapter.images.size(); i++) {
                adapter.selectedImages.add(adapter.images.get(i));
                adapter.selectedPositions.put(i, true);
                adapter.selectionOrder.put(i, i + 1);
                adapter.nextOrder = i + 1;
            }
            // The loop leaves nextOrder at the last order given, so this moves it one past that.
            // With an empty list, it only adds one to its prior value.
            adapter.nextOrder += 1;
            adapter.notifyDataSetChanged();
            controller.view.selectAllButton.setText(controller.context.getResources().getString(R.string.select_none));
            controller.refreshSelectionState();
        } else {
            ImageAdapter adapter = controller.view.adapter;
            adapter.selectedImages = new ArrayList<>();
            adapter.selectedPositions = new HashMap<>();
            adapter.selectionOrder = new HashMap<>();
            adapter.nextOrder = 1;
            adapter.notifyDataSetChanged();
            controller.view.selectAllButton.setText(controller.context.getResources().getString(R.string.select_all));
            controller.refreshSelectionState();
        }
        allSelected = !allSelected;
    }

    /**
     * With nothing selected, this opens the same multi-select image chooser as GalleryLauncher,
     * with request code 4. Otherwise the selected list is handed to the host activity, which must
     * be an ImagePickerActivity for the cast to succeed.
     */
    @Override
    public void pickImages() {
        // The image list on screen, as toggleSelectAll reaches it.
        List<ImageItem> selectedImages = controller.view.adapter.selectedImages;
        // A null list counts as no selection.
        int selectedCount = selectedImages == null ? 0 : selectedImages.size();

        if (selectedCount == 0) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4);
        } else {
            ((ImagePickerActivity) activity).c.d(selectedImages);
        }
    }
}
