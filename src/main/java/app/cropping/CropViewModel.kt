package app.cropping

import app.screens.BaseViewModel2

class CropViewModel : BaseViewModel2()
