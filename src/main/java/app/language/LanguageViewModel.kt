package app.language

import app.screens.BaseViewModel2

class LanguageViewModel : BaseViewModel2()
