package com.alsafen.print.base;

/**
 * The ButterKnife screens' base: BaseButterActivity under the name their imports use.
 */
public abstract class BaseActivity extends BaseButterActivity {
}
