/*
 * Empty view model of the edit screen; everything it does is inherited from MainScopeViewModel.
 */
package app.edit

import app.screens.MainScopeViewModel

class EditViewModel : MainScopeViewModel()
