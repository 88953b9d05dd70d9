/*
 * Abstract ViewModel with no members of its own, only a shared supertype.
 */
package com.jy.step.shuxin.vm.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
