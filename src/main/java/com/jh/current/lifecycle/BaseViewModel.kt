/*
 * A base view model that holds the Application, which BaseKtActivity requires.
 */
package com.jh.current.lifecycle

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application)
