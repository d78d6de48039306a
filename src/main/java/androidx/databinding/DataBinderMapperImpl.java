/*
 * The constructor registers the app's mapper as the only entry, so MergedDataBinderMapper answers
 * every layout lookup from it.
 */
package androidx.databinding;

/**
 * DataBindingUtil creates this mapper in its static initializer. It hands every layout to the app's
 * own mapper, which brings the data binding adapters' mapper along as a dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velvirel.imagetopdf.DataBinderMapperImpl());
    }
}
