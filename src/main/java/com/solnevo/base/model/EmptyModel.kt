/*
 * A BaseKTViewModel that declares no members of its own.
 */
package com.solnevo.base.model

import android.app.Application
import com.solnevo.base.base.BaseKTViewModel

class EmptyModel (app: Application) : BaseKTViewModel(app)
