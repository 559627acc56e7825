/*
 * Merges three feature modules' data binding mappers by adding each to MergedDataBinderMapper in
 * the constructor.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavalor.vau.home.DataBinderMapperImpl());
    addMapper(new com.quavalor.vau.trade.DataBinderMapperImpl());
    addMapper(new com.quavalor.vau.copytrading.DataBinderMapperImpl());
  }
}
