/*
 * Adds nothing to MainScopeViewModel; the language screen uses its repositories and main scope.
 */
package app.language

import app.screens.MainScopeViewModel

class LanguageViewModel : MainScopeViewModel()
