/*
 * Three follow-ups, whose declaration order fixes the ordinals 0, 1 and 2.
 */
package app.model;

/**
 * What the crop screen does once the current page's crop is saved.
 */
public enum CropAction {
    MOVE_TO_NEXT_IMAGE, OPEN_IMAGE_EDIT_SCREEN, SAVE_CHANGES_AND_EXIT
}
