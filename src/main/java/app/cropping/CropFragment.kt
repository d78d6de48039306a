package app.cropping

import app.screens.BaseFragment

class CropFragment : BaseFragment()
