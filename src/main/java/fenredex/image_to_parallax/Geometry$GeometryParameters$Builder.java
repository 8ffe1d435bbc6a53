/*
 * Builder for the geometry-parameters protobuf lite message; its only code hands the wrapped
 * default message instance to the library's generated builder base.
 */
package fenredex.image_to_parallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Geometry$GeometryParameters$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public Geometry$GeometryParameters$Builder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
