package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the data-binding compiler writes it in an app
 * built by Gradle. It merges the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telnevan.pxkt.DataBinderMapperImpl());
  }
}
