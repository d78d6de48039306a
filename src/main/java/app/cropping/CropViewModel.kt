/*
 * Adds nothing to MainScopeViewModel; it only gives the crop fragment its own view model type.
 */
package app.cropping

import app.screens.MainScopeViewModel

class CropViewModel : MainScopeViewModel()
