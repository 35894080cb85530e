/*
 * DataBindingUtil's entry mapper. Its constructor registers one module mapper, and
 * MergedDataBinderMapper consults the registered mappers for every binding lookup.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads (data binding generates it in a Gradle build):
 * it merges the app module's mapper, which lists the library modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cyvidex.redelivery.DataBinderMapperImpl());
    }
}
