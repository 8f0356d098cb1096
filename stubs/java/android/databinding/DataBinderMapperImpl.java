// Stands in for the data binding runtime's per-app glue mapper: the app's mapper and those it depends on.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.seldanix.finger.DataBinderMapperImpl");
    }
}
