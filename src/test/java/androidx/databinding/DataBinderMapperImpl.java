package androidx.databinding;

/**
 * Test host's root of the binding mappers, which a Gradle build generates for the app (the class
 * DataBindingUtil loads). It names the app's mapper as that root does, by class name while
 * com.evnovo.evnevia.DataBinderMapperImpl is not in the build yet, and adds the user centre's
 * mapper (which collects the core and library mappers). Delete it once src/main has this class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.evnovo.evnevia.DataBinderMapperImpl");
        addMapper(new com.evnovo.usercenter.DataBinderMapperImpl());
    }
}
