/*
 * One-shot outcomes of city picker actions, such as dialogs, messages and back navigation, sent by
 * PickCityViewModel.
 */
package com.quadevik.presentation.feature.city

sealed class CityEffect {
	data class ShowCreateCityDialog(val placeId: String) : CityEffect()
	data class ShowSnackBar(val message: String) : CityEffect()
	data class ShowToast(val message: String) : CityEffect()
	object NavigateBack: CityEffect()
}
