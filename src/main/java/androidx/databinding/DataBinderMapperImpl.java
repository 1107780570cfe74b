package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the data binding compiler normally generates: it hands
 * every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Added in the constructor, so the app's mapper is in place before DataBindingUtil makes its
    // first lookup.
    addMapper(new com.brirozo.javaquizard.DataBinderMapperImpl());
  }
}
