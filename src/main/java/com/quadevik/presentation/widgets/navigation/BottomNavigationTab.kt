/*
 * Maps the bottom navigation tabs to integer indices and back.
 */
package com.quadevik.presentation.widgets.navigation

enum class BottomNavigationTab {
	NONE {
		override fun value(): Int {
			return -1
		}
	},

	HOME {
		override fun value(): Int {
			return 0
		}
	},

	FIND {
		override fun value(): Int {
			return 1
		}
	},

	MESSAGES {
		override fun value(): Int {
			return 2
		}
	},

	PROFILE {
		override fun value(): Int {
			return 3
		}
	};

	abstract fun value(): Int

	companion object {
		/**
		 * Inverse of value(); any other integer, including -1, maps to NONE.
		 */
		fun from(value: Int) = when (value) {
			0 -> HOME
			1 -> FIND
			2 -> MESSAGES
			3 -> PROFILE
			else -> NONE
		}
	}
}
