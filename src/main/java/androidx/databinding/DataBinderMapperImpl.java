/*
 * Builds the mapper that DataBindingUtil asks to turn a layout id into a binding: each module's
 * own mapper is added here, and the merged mapper consults them in turn.
 */
package androidx.databinding;

/**
 * Written by hand: what the data-binding compiler generates per app (DataBindingUtil does
 * `new DataBinderMapperImpl()`): the app's mapper merged with the mappers of its modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alsafen.print.DataBinderMapperImpl());
    addMapper(new com.solnevo.base.DataBinderMapperImpl());
    addMapper(new com.solnevo.print.DataBinderMapperImpl());
    addMapper(new com.solnevo.progress.DataBinderMapperImpl());
    addMapper(new com.solnevo.printedit.DataBinderMapperImpl());
  }
}
