/*
 * Defines a protocol-buffer lite enum of status codes. It maps each constant to its wire number
 * and back. forNumber turns a number read from the wire into a constant; the runtime reaches it
 * through the value map.
 */
package evnevia.iot.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class Constants {
    private Constants() {
    }

    /**
     * Empty because no extensions are declared for this schema.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Eight status codes numbered 0 to 7. UNRECOGNIZED stands for any other number read from the
     * wire.
     */
    public enum Status
            implements Internal.EnumLite {
        Success(0),
        InvalidSecScheme(1),
        InvalidProto(2),
        TooManySessions(3),
        InvalidArgument(4),
        InternalError(5),
        CryptoError(6),
        InvalidSession(7),
        /**
         * Carries -1 only as a marker, since getNumber throws for this constant rather than
         * returning it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * Plain int copies of the wire numbers, usable where a compile-time constant is needed,
         * such as switch labels.
         */
        public static final int Success_VALUE = 0;
        public static final int InvalidSecScheme_VALUE = 1;
        public static final int InvalidProto_VALUE = 2;
        public static final int TooManySessions_VALUE = 3;
        public static final int InvalidArgument_VALUE = 4;
        public static final int InternalError_VALUE = 5;
        public static final int CryptoError_VALUE = 6;
        public static final int InvalidSession_VALUE = 7;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static Status valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Numbers outside 0..7 give null rather than UNRECOGNIZED. For example, forNumber(9) is
         * null, so callers must check the result.
         */
        public static Status forNumber(int value) {
            switch (value) {
                case 0:
                    return Success;
                case 1:
                    return InvalidSecScheme;
                case 2:
                    return InvalidProto;
                case 3:
                    return TooManySessions;
                case 4:
                    return InvalidArgument;
                case 5:
                    return InternalError;
                case 6:
                    return CryptoError;
                case 7:
                    return InvalidSession;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Status>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * The protobuf runtime uses this lookup to map wire numbers to constants. It delegates to
         * forNumber, so unknown numbers give null here too.
         */
        private static final Internal.EnumLiteMap<
                Status> internalValueMap =
                new Internal.EnumLiteMap<Status>() {
                    public Status findValueByNumber(int number) {
                        return Status.forNumber(number);
                    }
                };

        private final int value;

        private Status(int value) {
            this.value = value;
        }
    }


}
