/*
 * Defines protocol-buffer lite code for a session envelope. SessionData carries a security-scheme
 * version number and at most one payload, either a Sec0 or a Sec1 message, held in a shared oneof
 * slot. Callers build messages through SessionData.Builder, which copies the instance before each
 * write and then calls the message's private setters. The static parseFrom family passes bytes to
 * the protobuf runtime, which calls back into dynamicMethod to create, merge, parse and freeze
 * instances. writeTo and getSerializedSize must agree field by field, and one frozen default
 * instance backs defaults, builders and parsing.
 */
package evnevia.iot.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Acts only as a namespace for the message, its builder interface and the version enum; the
 * private constructor prevents instances.
 */
public final class Session {
    private Session() {
    }

    /**
     * Empty because no extensions are declared for this schema.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * secVer_ is kept as a raw int so that scheme numbers with no constant survive a parse. The
     * oneof is stored as a case number plus one Object slot.
     */
    public static final class SessionData extends
            GeneratedMessageLite<
                    SessionData, SessionData.Builder> implements
            SessionDataOrBuilder {
        private SessionData() {
        }

        /**
         * Field number of the payload held in proto_: 10 for sec0, 11 for sec1, 0 for none. It and
         * proto_ are always changed together.
         */
        private int protoCase_ = 0;
        /**
         * Holds a Sec0.Sec0Payload when protoCase_ is 10, a Sec1.Sec1Payload when it is 11, and
         * null after a clear.
         */
        private Object proto_;

        /**
         * Names the oneof cases by their field numbers, with PROTO_NOT_SET for 0.
         */
        public enum ProtoCase
                implements Internal.EnumLite {
            SEC0(10),
            SEC1(11),
            PROTO_NOT_SET(0);
            private final int value;

            private ProtoCase(int value) {
                this.value = value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ProtoCase valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Any number other than 0, 10 or 11 gives null.
             */
            public static ProtoCase forNumber(int value) {
                switch (value) {
                    case 10:
                        return SEC0;
                    case 11:
                        return SEC1;
                    case 0:
                        return PROTO_NOT_SET;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }

        /**
         * protoCase_ is only ever assigned 0, 10, 11 or another message's case, so this lookup
         * does not return null.
         */
        public ProtoCase getProtoCase() {
            return ProtoCase.forNumber(
                    protoCase_);
        }

        /**
         * Resets both halves of the oneof together, so case 0 never sits next to a stale payload.
         */
        private void clearProto() {
            protoCase_ = 0;
            proto_ = null;
        }

        public static final int SEC_VER_FIELD_NUMBER = 2;
        /**
         * Raw enum number. 0 is the default and means SecScheme0.
         */
        private int secVer_;

        /**
         * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
         */
        public int getSecVerValue() {
            return secVer_;
        }

        /**
         * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
         */
        public SecSchemeVersion getSecVer() {
            // A number with no constant, for example 5 read from the wire, maps to UNRECOGNIZED,
            // while getSecVerValue still returns 5.
            SecSchemeVersion result = SecSchemeVersion.forNumber(secVer_);
            return result == null ? SecSchemeVersion.UNRECOGNIZED : result;
        }

        /**
         * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
         */
        private void setSecVerValue(int value) {
            // Stores any int without checking it against the enum.
            secVer_ = value;
        }

        /**
         * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
         */
        private void setSecVer(SecSchemeVersion value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the constant's wire number, so getSecVerValue reads back the same number.
            secVer_ = value.getNumber();
        }

        /**
         * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
         */
        private void clearSecVer() {

            secVer_ = 0;
        }

        public static final int SEC0_FIELD_NUMBER = 10;

        /**
         * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
         */
        public Sec0.Sec0Payload getSec0() {
            // When sec1 or nothing is held, this returns the shared default payload rather than
            // null. Callers use getProtoCase to tell an empty sec0 from an absent one.
            if (protoCase_ == 10) {
                return (Sec0.Sec0Payload) proto_;
            }
            return Sec0.Sec0Payload.getDefaultInstance();
        }

        /**
         * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
         */
        private void setSec0(Sec0.Sec0Payload value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Overwrites whatever payload was held, so setting sec0 silently drops a held sec1.
            proto_ = value;
            protoCase_ = 10;
        }

        /**
         * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
         */
        private void setSec0(
                Sec0.Sec0Payload.Builder builderForValue) {
            proto_ = builderForValue.build();
            protoCase_ = 10;
        }

        /**
         * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
         */
        private void mergeSec0(Sec0.Sec0Payload value) {
            // Merges field by field into the current sec0 only when one is set and is not the
            // default instance. Otherwise, including when sec1 was held, the new value replaces
            // the slot.
            if (protoCase_ == 10 &&
                    proto_ != Sec0.Sec0Payload.getDefaultInstance()) {
                proto_ = Sec0.Sec0Payload.newBuilder((Sec0.Sec0Payload) proto_)
                        .mergeFrom(value).buildPartial();
            } else {
                proto_ = value;
            }
            protoCase_ = 10;
        }

        /**
         * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
         */
        private void clearSec0() {
            // Acts only when sec0 is the active case, so a held sec1 is left alone.
            if (protoCase_ == 10) {
                protoCase_ = 0;
                proto_ = null;
            }
        }

        public static final int SEC1_FIELD_NUMBER = 11;

        /**
         * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
         */
        public Sec1.Sec1Payload getSec1() {
            // Like getSec0: a default payload is returned when sec1 is not the active case.
            if (protoCase_ == 11) {
                return (Sec1.Sec1Payload) proto_;
            }
            return Sec1.Sec1Payload.getDefaultInstance();
        }

        /**
         * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
         */
        private void setSec1(Sec1.Sec1Payload value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Replaces any held sec0, since both payloads share proto_.
            proto_ = value;
            protoCase_ = 11;
        }

        /**
         * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
         */
        private void setSec1(
                Sec1.Sec1Payload.Builder builderForValue) {
            proto_ = builderForValue.build();
            protoCase_ = 11;
        }

        /**
         * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
         */
        private void mergeSec1(Sec1.Sec1Payload value) {
            // Same rule as mergeSec0: a field-wise merge only into an existing non-default sec1;
            // otherwise the slot is replaced.
            if (protoCase_ == 11 &&
                    proto_ != Sec1.Sec1Payload.getDefaultInstance()) {
                proto_ = Sec1.Sec1Payload.newBuilder((Sec1.Sec1Payload) proto_)
                        .mergeFrom(value).buildPartial();
            } else {
                proto_ = value;
            }
            protoCase_ = 11;
        }

        /**
         * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
         */
        private void clearSec1() {
            // Clears only when sec1 is active, leaving a held sec0 untouched.
            if (protoCase_ == 11) {
                protoCase_ = 0;
                proto_ = null;
            }
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Skips the version when it equals SecScheme0 (0), so the default costs no bytes. For
            // example, version 1 with a sec0 payload writes field 2 and then field 10.
            if (secVer_ != SecSchemeVersion.SecScheme0.getNumber()) {
                output.writeEnum(2, secVer_);
            }
            // At most one of the two payload branches runs, because protoCase_ holds a single
            // number.
            if (protoCase_ == 10) {
                output.writeMessage(10, (Sec0.Sec0Payload) proto_);
            }
            if (protoCase_ == 11) {
                output.writeMessage(11, (Sec1.Sec1Payload) proto_);
            }
        }

        public int getSerializedSize() {
            // A cached value of -1 means the size has not been computed yet. The cache relies on
            // the message not changing after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // These conditions must mirror writeTo exactly. Otherwise the length written before a
            // nested SessionData would not match the bytes that follow it.
            if (secVer_ != SecSchemeVersion.SecScheme0.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(2, secVer_);
            }
            if (protoCase_ == 10) {
                size += CodedOutputStream
                        .computeMessageSize(10, (Sec0.Sec0Payload) proto_);
            }
            if (protoCase_ == 11) {
                size += CodedOutputStream
                        .computeMessageSize(11, (Sec1.Sec1Payload) proto_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static SessionData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Each overload passes the default instance to the runtime as the prototype. The
            // runtime creates a fresh instance and fills it through dynamicMethod's
            // MERGE_FROM_STREAM branch.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SessionData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SessionData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SessionData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionData parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a length prefix first, so several messages can be read one after another from
            // one stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SessionData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionData.Builder newBuilder() {
            // Starts from the frozen default instance; the builder copies it before its first
            // write.
            return (SessionData.Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static SessionData.Builder newBuilder(SessionData prototype) {
            // Copies the prototype's set fields onto a fresh builder through the merge visitor in
            // dynamicMethod.
            return (SessionData.Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code Session.SessionData}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SessionData, SessionData.Builder> implements
                // @@protoc_insertion_point(builder_implements:Session.SessionData)
                SessionDataOrBuilder {
            // Construct using Session.SessionData.newBuilder()
            private Builder() {
                // Every setter below calls copyOnWrite before touching the instance, so a message
                // returned by an earlier build() is not changed by later edits.
                super(DEFAULT_INSTANCE);
            }

            public ProtoCase getProtoCase() {
                return instance.getProtoCase();
            }

            /**
             * Drops whichever payload is set, sec0 or sec1, and returns the case to PROTO_NOT_SET.
             */
            public SessionData.Builder clearProto() {
                copyOnWrite();
                instance.clearProto();
                return this;
            }


            /**
             * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
             */
            public int getSecVerValue() {
                return instance.getSecVerValue();
            }

            /**
             * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
             */
            public SessionData.Builder setSecVerValue(int value) {
                // The number is not checked against SecSchemeVersion, so values with no constant
                // can be set and are written as they are.
                copyOnWrite();
                instance.setSecVerValue(value);
                return this;
            }

            /**
             * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
             */
            public SecSchemeVersion getSecVer() {
                return instance.getSecVer();
            }

            /**
             * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
             */
            public SessionData.Builder setSecVer(SecSchemeVersion value) {
                copyOnWrite();
                // A null value reaches the instance setter, which throws NullPointerException
                // after the copy has already been made.
                instance.setSecVer(value);
                return this;
            }

            /**
             * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
             */
            public SessionData.Builder clearSecVer() {
                copyOnWrite();
                instance.clearSecVer();
                return this;
            }


            /**
             * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
             */
            public Sec0.Sec0Payload getSec0() {
                return instance.getSec0();
            }

            /**
             * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
             */
            public SessionData.Builder setSec0(Sec0.Sec0Payload value) {
                copyOnWrite();
                // Replaces any held sec1 as well, since the oneof allows only one payload.
                instance.setSec0(value);
                return this;
            }

            /**
             * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
             */
            public SessionData.Builder setSec0(
                    Sec0.Sec0Payload.Builder builderForValue) {
                copyOnWrite();
                instance.setSec0(builderForValue);
                return this;
            }

            /**
             * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
             */
            public SessionData.Builder mergeSec0(Sec0.Sec0Payload value) {
                copyOnWrite();
                // Follows the instance rule: an existing non-default sec0 is merged field by
                // field, and anything else is replaced.
                instance.mergeSec0(value);
                return this;
            }

            /**
             * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
             */
            public SessionData.Builder clearSec0() {
                copyOnWrite();
                instance.clearSec0();
                return this;
            }


            /**
             * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
             */
            public Sec1.Sec1Payload getSec1() {
                return instance.getSec1();
            }

            /**
             * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
             */
            public SessionData.Builder setSec1(Sec1.Sec1Payload value) {
                copyOnWrite();
                // Replaces any held sec0, since both payloads share one slot.
                instance.setSec1(value);
                return this;
            }

            /**
             * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
             */
            public SessionData.Builder setSec1(
                    Sec1.Sec1Payload.Builder builderForValue) {
                copyOnWrite();
                instance.setSec1(builderForValue);
                return this;
            }

            /**
             * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
             */
            public SessionData.Builder mergeSec1(Sec1.Sec1Payload value) {
                copyOnWrite();
                // Merges into a held non-default sec1, otherwise replaces the slot.
                instance.mergeSec1(value);
                return this;
            }

            /**
             * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
             */
            public SessionData.Builder clearSec1() {
                copyOnWrite();
                instance.clearSec1();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:Session.SessionData)
        }

        /**
         * Single entry point through which the protobuf runtime asks this class to create
         * instances and builders, merge, parse, freeze and supply its parser. The method argument
         * picks the action.
         */
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SessionData();
                }
                case IS_INITIALIZED: {
                    // No field is required, so the initialization check always gets a non-null
                    // answer.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There are no repeated or map fields, so there is nothing extra to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new SessionData.Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    SessionData other = (SessionData) arg1;
                    // For sec_ver, a nonzero value counts as set, so merging in a message whose
                    // version is 0 leaves this version unchanged.
                    secVer_ = visitor.visitInt(secVer_ != 0, secVer_,
                            other.secVer_ != 0, other.secVer_);
                    // The oneof is visited according to the case other holds. If both hold sec0,
                    // the visitor can combine the two payloads; if this side holds sec1 and other
                    // holds sec0, the first argument is false and other's payload is taken.
                    switch (other.getProtoCase()) {
                        case SEC0:
                            proto_ = visitor.visitOneofMessage(
                                    protoCase_ == 10, proto_, other.proto_);
                            break;
                        case SEC1:
                            proto_ = visitor.visitOneofMessage(
                                    protoCase_ == 11, proto_, other.proto_);
                            break;
                        case PROTO_NOT_SET:
                            visitor.visitOneofNotSet(protoCase_ != 0);
                            break;
                    }
                    // Only a merge copies other's case number. A case of 0 in other keeps this
                    // message's payload; for example, merging an empty message into one with sec1
                    // leaves sec1 set.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        int otherProtoCase = other.protoCase_;
                        if (otherProtoCase != 0) {
                            protoCase_ = otherProtoCase;
                        }
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // Reads tags until input ends, signalled by tag 0. A tag is the field number
                    // shifted left by three plus the wire type: 16 = 2<<3|0 is sec_ver as a
                    // varint, and 82 = 10<<3|2 and 90 = 11<<3|2 are the length-delimited payloads.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 16: {
                                    int rawValue = input.readEnum();

                                    // Unknown enum numbers are kept as read rather than rejected.
                                    secVer_ = rawValue;
                                    break;
                                }
                                case 82: {
                                    Sec0.Sec0Payload.Builder subBuilder = null;
                                    // A repeated sec0 field on the wire is merged into the sec0
                                    // already read instead of replacing it.
                                    if (protoCase_ == 10) {
                                        subBuilder = ((Sec0.Sec0Payload) proto_).toBuilder();
                                    }
                                    proto_ =
                                            input.readMessage(Sec0.Sec0Payload.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((Sec0.Sec0Payload) proto_);
                                        proto_ = subBuilder.buildPartial();
                                    }
                                    // The case is set only after proto_ holds the parsed payload,
                                    // so the two always match when the branch finishes.
                                    protoCase_ = 10;
                                    break;
                                }
                                case 90: {
                                    Sec1.Sec1Payload.Builder subBuilder = null;
                                    // If sec0 or nothing was held, the new sec1 simply replaces
                                    // it.
                                    if (protoCase_ == 11) {
                                        subBuilder = ((Sec1.Sec1Payload) proto_).toBuilder();
                                    }
                                    proto_ =
                                            input.readMessage(Sec1.Sec1Payload.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((Sec1.Sec1Payload) proto_);
                                        proto_ = subBuilder.buildPartial();
                                    }
                                    protoCase_ = 11;
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped. skipField returns false on an
                                    // end-group tag, which ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are wrapped in unchecked exceptions that carry the
                            // partly filled message, because this method declares no checked
                            // exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by falling through from MERGE_FROM_STREAM once its loop ends, so a
                // stream merge returns the default instance rather than this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation. PARSER is volatile, so other threads see a fully
                    // built parser.
                    if (PARSER == null) {
                        synchronized (SessionData.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<SessionData>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Any method kind not handled above is rejected.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:Session.SessionData)
        private static final SessionData DEFAULT_INSTANCE;

        static {
            // Created once and frozen. It backs getDefaultInstance, every new builder and every
            // parse.
            DEFAULT_INSTANCE = new SessionData();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SessionData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<SessionData> PARSER;

        public static Parser<SessionData> parser() {
            // The runtime's getParserForType reaches the GET_PARSER branch of dynamicMethod, which
            // creates the shared parser on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both the message and its builder, so fields can be read from
     * either.
     */
    public interface SessionDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Session.SessionData)
            MessageLiteOrBuilder {

        /**
         * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
         */
        int getSecVerValue();

        /**
         * <code>.Session.SecSchemeVersion sec_ver = 2;</code>
         */
        SecSchemeVersion getSecVer();

        /**
         * <code>.Session.Sec0.Sec0Payload sec0 = 10;</code>
         */
        Sec0.Sec0Payload getSec0();

        /**
         * <code>.Session.Sec1.Sec1Payload sec1 = 11;</code>
         */
        Sec1.Sec1Payload getSec1();

        /**
         * Reports which payload, if any, is set. The payload getters alone cannot tell, since they
         * return defaults.
         */
        public SessionData.ProtoCase getProtoCase();
    }


    /**
     * Scheme version numbers 0 and 1. Unlike Constants.Status, getNumber returns -1 for
     * UNRECOGNIZED instead of throwing.
     */
    public enum SecSchemeVersion
            implements Internal.EnumLite {
        SecScheme0(0),
        SecScheme1(1),
        UNRECOGNIZED(-1),
        ;

        public static final int SecScheme0_VALUE = 0;
        public static final int SecScheme1_VALUE = 1;


        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static SecSchemeVersion valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static SecSchemeVersion forNumber(int value) {
            // Only 0 and 1 map to constants. Other numbers give null, which SessionData.getSecVer
            // turns into UNRECOGNIZED.
            switch (value) {
                case 0:
                    return SecScheme0;
                case 1:
                    return SecScheme1;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<SecSchemeVersion>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Runtime lookup from wire number to constant. It delegates to forNumber, so unknown
         * numbers give null.
         */
        private static final Internal.EnumLiteMap<
                SecSchemeVersion> internalValueMap =
                new Internal.EnumLiteMap<SecSchemeVersion>() {
                    public SecSchemeVersion findValueByNumber(int number) {
                        return SecSchemeVersion.forNumber(number);
                    }
                };


        private final int value;

        private SecSchemeVersion(int value) {
            this.value = value;
        }

    }


}
