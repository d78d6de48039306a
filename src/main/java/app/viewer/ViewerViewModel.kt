/*
 * Adds no members of its own to MainScopeViewModel.
 */
package app.viewer

import app.screens.MainScopeViewModel

class ViewerViewModel : MainScopeViewModel()
