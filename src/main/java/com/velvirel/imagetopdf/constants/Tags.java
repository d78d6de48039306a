/*
 * Holds string constants used as intent extra keys, intent actions, dialog purposes and fragment
 * tags. Only the string values matter, because senders and receivers match on them. Renaming a
 * field is harmless, but changing a value breaks any code that uses the same text as a literal;
 * CameraActivity, for example, compares against "create_new_document" and "add_new_image" and
 * reads "document_id" directly. @Keep marks the class so that code shrinking does not remove it.
 */
package com.velvirel.imagetopdf.constants;

import androidx.annotation.Keep;

@Keep
/**
 * This object class do not contain any
 * sensitive logic.
 */
public final class Tags {

    public static final String SHOW_WAIT_DELAY = "show_wait_delay";
    public static final String IMAGE_IDS = "image_ids";
    public static final String SINGLE_IMAGE = "single_image";

    public static final String SERIALIZED_IMAGE = "serialized_image";
    public static final String SHOW_ORIGINAL_IMAGE = "show_original_image";
    public static final String SHOW_OUTPUT = "show_output";

    /**
     * Tags used to pass data to different intents
     */
    public static final String IMAGE_PATH = "image_path";
    /**
     * CameraActivity compares the intent action with this exact text to choose the crop branch.
     */
    public static final String CREATE_NEW_DOCUMENT = "create_new_document";
    /**
     * CameraActivity compares against this exact text to return the images to the caller.
     */
    public static final String ADD_NEW_IMAGE = "add_new_image";
    /**
     * CameraActivity reads this key with getLongExtra and passes it on to the crop screen under
     * the same text.
     */
    public static final String DOCUMENT_ID = "document_id";
    /**
     * CameraActivity imports this statically and stores the int found under it as lastImageIndex.
     */
    public static final String MAX_IMAGE_LIMIT_TO_ADD = "max_image_limit_to_add";
    public static final String IMAGE_ID = "image_id";
    public static final String IMAGE_POSITION = "image_position";
    public static final String NEW_IMAGE_POSITION = "new_image_position";


    public static final String IMAGE_CROP_FOR_SINGLE_IMAGE = "image_crop_for_single_image";
    public static final String IMAGE_CROP_FOR_MULTIPLE_IMAGE = "image_crop_for_multiple_image";
    /**
     * Matches the action that CameraActivity sets, as a literal, on the intent for the crop
     * screen.
     */
    public static final String IMAGE_CROP_FOR_DOCUMENT = "image_crop_for_document";
    public static final String IMAGE_ADD_OPTION = "image_add_option";
    // purpose for launching premium pop up screens
    public static final String PREMIUM_POPUP_PURPOSE = "premium_popup_purpose";
    public static final String PREMIUM_PROMO_DIALOG = "premium_promo_dialog";
    public static final String PREMIUM_UPGRADE_REQUIRE_DIALOG = "premium_upgrade_require_dialog";
    public static final String PURCHASE_SUCCESS_DIALOG = "purchase_success_dialog";
    public static final String PURCHASE_SKU_ID = "purchase_sku_id";
    public static final String ALREADY_PREMIUM_USER = "already_premium_user";



        // fragment key for FragmentManager
    public final static String IMAGE_EFFECT_FRAGMENT = "IMAGE_EFFECT_FRAGMENT";
    /**
     * These are FragmentManager tags, so each value must stay distinct from the others or lookups
     * will find the wrong fragment.
     */
    public final static String FILTER_OPTION_FRAGMENT = "FILTER_OPTION_FRAGMENT";
    public final static String MANUAL_MAGIC_EFFECT_FRAGMENT = "MANUAL_MAGIC_EFFECT_FRAGMENT";
    public final static String PAPER_EFFECT_FRAGMENT = "PAPER_EFFECT_FRAGMENT";
    public final static String HOME_FRAGMENT = "HOME_FRAGMENT";
    public final static String MORE_FRAGMENT = "MORE_FRAGMENT";
    public final static String SAVED_FILES_FRAGMENT = "SAVED_FILES_FRAGMENT";

    public static final String SAVED_FILE_URI_STRING= "saved_file_uri_string";
    public static final String SAVED_FILE_NAME = "saved_file_name";
    public static final String SAVED_FILE_OPTIONS = "saved_file_options";


    /**
     * A single static instance of an empty nested class; it holds no members.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
