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
 * Holder for this protocol's message and enum types. The private constructor stops it from being
 * instantiated.
 */
public final class EvnovoConfig {
    private EvnovoConfig() {
    }

    /**
     * Protobuf type {@code evnovo_config_response}
     */
    public static final class evnovo_config_response extends
            GeneratedMessageLite<evnovo_config_response, evnovo_config_response.Builder> implements
            evnovo_config_responseOrBuilder {
        private evnovo_config_response() {
            // Every string field starts as "", so the isEmpty checks in writeTo, getSerializedSize
            // and VISIT never meet null. The setters below refuse null to keep it that way.
            productKey_ = "";
            deviceName_ = "";
            mac_ = "";
            sn_ = "";
            localip_ = "";
            ssid_ = "";
            bssid_ = "";
            version_ = "";
        }

        public static final int STATUS_FIELD_NUMBER = 1;
        private int status_;

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        @Override
        public int getStatusValue() {
            return status_;
        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The status.
         */
        @Override
        public evnovo_response_status getStatus() {
            evnovo_response_status result = evnovo_response_status.forNumber(status_);
            // forNumber gives null for numbers without a constant. Those are mapped to
            // UNRECOGNIZED so this getter never returns null.
            return result == null ? evnovo_response_status.UNRECOGNIZED : result;
        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @param value The enum numeric value on the wire for status to set.
         */
        private void setStatusValue(int value) {
            // Takes any int without checking it against the enum, and that number goes on the wire
            // as given.
            status_ = value;
        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @param value The status to set.
         */
        private void setStatus(evnovo_response_status value) {
            if (value == null) {
                throw new NullPointerException();
            }
            status_ = value.getNumber();

        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         */
        private void clearStatus() {

            // 0 is success, so clearing is the same as setting success, and the field is then not
            // written.
            status_ = 0;
        }

        public static final int PRODUCTKEY_FIELD_NUMBER = 2;
        private String productKey_;

        /**
         * <code>string productKey = 2;</code>
         *
         * @return The productKey.
         */
        @Override
        public String getProductKey() {
            return productKey_;
        }

        /**
         * <code>string productKey = 2;</code>
         *
         * @return The bytes for productKey.
         */
        @Override
        public ByteString getProductKeyBytes() {
            // Encodes the current string to UTF-8 on every call, producing a new ByteString each
            // time.
            return ByteString.copyFromUtf8(productKey_);
        }

        /**
         * <code>string productKey = 2;</code>
         *
         * @param value The productKey to set.
         */
        private void setProductKey(
                String value) {
            // Rejecting null here keeps the never-null rule that writeTo and getSerializedSize
            // depend on.
            if (value == null) {
                throw new NullPointerException();
            }

            productKey_ = value;
        }

        /**
         * <code>string productKey = 2;</code>
         */
        private void clearProductKey() {

            // The default instance holds "", so clearing equals setting the empty string, which
            // writeTo then leaves out.
            productKey_ = getDefaultInstance().getProductKey();
        }

        /**
         * <code>string productKey = 2;</code>
         *
         * @param value The bytes for productKey to set.
         */
        private void setProductKeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws before the field is touched if the bytes are not valid UTF-8, so a string
            // field never holds text that cannot be encoded back.
            checkByteStringIsUtf8(value);

            productKey_ = value.toStringUtf8();
        }

        public static final int DEVICENAME_FIELD_NUMBER = 3;
        private String deviceName_;

        /**
         * <code>string deviceName = 3;</code>
         *
         * @return The deviceName.
         */
        @Override
        public String getDeviceName() {
            return deviceName_;
        }

        /**
         * <code>string deviceName = 3;</code>
         *
         * @return The bytes for deviceName.
         */
        @Override
        public ByteString getDeviceNameBytes() {
            return ByteString.copyFromUtf8(deviceName_);
        }

        /**
         * <code>string deviceName = 3;</code>
         *
         * @param value The deviceName to set.
         */
        private void setDeviceName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceName_ = value;
        }

        /**
         * <code>string deviceName = 3;</code>
         */
        private void clearDeviceName() {

            deviceName_ = getDefaultInstance().getDeviceName();
        }

        /**
         * <code>string deviceName = 3;</code>
         *
         * @param value The bytes for deviceName to set.
         */
        private void setDeviceNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            deviceName_ = value.toStringUtf8();
        }

        public static final int MAC_FIELD_NUMBER = 4;
        private String mac_;

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @return The mac.
         */
        @Override
        public String getMac() {
            return mac_;
        }

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @return The bytes for mac.
         */
        @Override
        public ByteString getMacBytes() {
            return ByteString.copyFromUtf8(mac_);
        }

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @param value The mac to set.
         */
        private void setMac(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            mac_ = value;
        }

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         */
        private void clearMac() {

            mac_ = getDefaultInstance().getMac();
        }

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @param value The bytes for mac to set.
         */
        private void setMacBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            mac_ = value.toStringUtf8();
        }

        public static final int SN_FIELD_NUMBER = 5;
        private String sn_;

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @return The sn.
         */
        @Override
        public String getSn() {
            return sn_;
        }

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @return The bytes for sn.
         */
        @Override
        public ByteString getSnBytes() {
            return ByteString.copyFromUtf8(sn_);
        }

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @param value The sn to set.
         */
        private void setSn(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sn_ = value;
        }

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         */
        private void clearSn() {

            sn_ = getDefaultInstance().getSn();
        }

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @param value The bytes for sn to set.
         */
        private void setSnBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            sn_ = value.toStringUtf8();
        }

        public static final int LOCALIP_FIELD_NUMBER = 6;
        private String localip_;

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @return The localip.
         */
        @Override
        public String getLocalip() {
            return localip_;
        }

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @return The bytes for localip.
         */
        @Override
        public ByteString getLocalipBytes() {
            return ByteString.copyFromUtf8(localip_);
        }

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @param value The localip to set.
         */
        private void setLocalip(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            localip_ = value;
        }

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         */
        private void clearLocalip() {

            localip_ = getDefaultInstance().getLocalip();
        }

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @param value The bytes for localip to set.
         */
        private void setLocalipBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            localip_ = value.toStringUtf8();
        }

        public static final int SSID_FIELD_NUMBER = 7;
        private String ssid_;

        /**
         * <code>string ssid = 7;</code>
         *
         * @return The ssid.
         */
        @Override
        public String getSsid() {
            return ssid_;
        }

        /**
         * <code>string ssid = 7;</code>
         *
         * @return The bytes for ssid.
         */
        @Override
        public ByteString getSsidBytes() {
            return ByteString.copyFromUtf8(ssid_);
        }

        /**
         * <code>string ssid = 7;</code>
         *
         * @param value The ssid to set.
         */
        private void setSsid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            ssid_ = value;
        }

        /**
         * <code>string ssid = 7;</code>
         */
        private void clearSsid() {

            ssid_ = getDefaultInstance().getSsid();
        }

        /**
         * <code>string ssid = 7;</code>
         *
         * @param value The bytes for ssid to set.
         */
        private void setSsidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            ssid_ = value.toStringUtf8();
        }

        public static final int BSSID_FIELD_NUMBER = 8;
        private String bssid_;

        /**
         * <code>string bssid = 8;</code>
         *
         * @return The bssid.
         */
        @Override
        public String getBssid() {
            return bssid_;
        }

        /**
         * <code>string bssid = 8;</code>
         *
         * @return The bytes for bssid.
         */
        @Override
        public ByteString getBssidBytes() {
            return ByteString.copyFromUtf8(bssid_);
        }

        /**
         * <code>string bssid = 8;</code>
         *
         * @param value The bssid to set.
         */
        private void setBssid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            bssid_ = value;
        }

        /**
         * <code>string bssid = 8;</code>
         */
        private void clearBssid() {

            bssid_ = getDefaultInstance().getBssid();
        }

        /**
         * <code>string bssid = 8;</code>
         *
         * @param value The bytes for bssid to set.
         */
        private void setBssidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            bssid_ = value.toStringUtf8();
        }

        public static final int VERSION_FIELD_NUMBER = 9;
        private String version_;

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @return The version.
         */
        @Override
        public String getVersion() {
            return version_;
        }

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @return The bytes for version.
         */
        @Override
        public ByteString getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @param value The version to set.
         */
        private void setVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            version_ = value;
        }

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         */
        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @param value The bytes for version to set.
         */
        private void setVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            version_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // status is written only when it differs from success, which is number 0. Success and
            // empty strings are the defaults and cost no bytes. So a response holding success and
            // only empty strings serialises to zero bytes, and zero bytes parse back into exactly
            // that response.
            if (status_ != evnovo_response_status.success.getNumber()) {
                output.writeEnum(1, status_);
            }
            if (!productKey_.isEmpty()) {
                output.writeString(2, getProductKey());
            }
            if (!deviceName_.isEmpty()) {
                output.writeString(3, getDeviceName());
            }
            if (!mac_.isEmpty()) {
                output.writeString(4, getMac());
            }
            if (!sn_.isEmpty()) {
                output.writeString(5, getSn());
            }
            if (!localip_.isEmpty()) {
                output.writeString(6, getLocalip());
            }
            if (!ssid_.isEmpty()) {
                output.writeString(7, getSsid());
            }
            if (!bssid_.isEmpty()) {
                output.writeString(8, getBssid());
            }
            if (!version_.isEmpty()) {
                output.writeString(9, getVersion());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed. Once set, it is returned as is. Nothing in
            // this class clears it, so it stays right only while the fields do not change after
            // the first call.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Each term is tag bytes plus payload. For example, status fail (1) costs 2 bytes, one
            // for the tag and one for the varint. A productKey of "abc" costs 5: one tag byte, one
            // length byte and three bytes of text.
            if (status_ != evnovo_response_status.success.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, status_);
            }
            if (!productKey_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getProductKey());
            }
            if (!deviceName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getDeviceName());
            }
            if (!mac_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getMac());
            }
            if (!sn_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getSn());
            }
            if (!localip_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getLocalip());
            }
            if (!ssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getSsid());
            }
            if (!bssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getBssid());
            }
            if (!version_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getVersion());
            }
            // writeTo must emit exactly what is summed here. Both methods test the same conditions
            // in the same field order.
            memoizedSerializedSize = size;
            return size;
        }

        public static evnovo_config_response parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // The whole ByteString must be one message. Malformed bytes throw
            // InvalidProtocolBufferException, and an empty ByteString yields all defaults.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_config_response parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // These messages declare no extensions, so the registry does not change the result.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_config_response parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_config_response parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_config_response parseFrom(InputStream input)
                throws IOException {
            // Reads until the stream ends, so the stream must hold exactly this one message.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_config_response parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_config_response parseDelimitedFrom(InputStream input)
                throws IOException {
            // Expects a varint length prefix and reads only that many bytes, so several messages
            // can share one stream. It returns null when the stream is already at its end.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static evnovo_config_response parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_config_response parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads fields until the input ends or an end-group tag is met.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_config_response parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the defaults: status success and every string "".
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(evnovo_config_response prototype) {
            // Fields of prototype that hold their default are not copied, but the builder already
            // holds those defaults, so the result matches prototype.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code evnovo_config_response}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        evnovo_config_response, Builder> implements
                evnovo_config_responseOrBuilder {
            /**
             * The builder edits its own mutable instance, which starts with every field at its
             * default.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @return The enum numeric value on the wire for status.
             */
            @Override
            public int getStatusValue() {
                return instance.getStatusValue();
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @param value The enum numeric value on the wire for status to set.
             * @return This builder for chaining.
             */
            public Builder setStatusValue(int value) {
                // Before the first change after build(), copyOnWrite moves the builder onto a
                // fresh copy, so messages already built from it do not change.
                copyOnWrite();
                instance.setStatusValue(value);
                return this;
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @return The status.
             */
            @Override
            public evnovo_response_status getStatus() {
                return instance.getStatus();
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(evnovo_response_status value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @return The productKey.
             */
            @Override
            public String getProductKey() {
                return instance.getProductKey();
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @return The bytes for productKey.
             */
            @Override
            public ByteString getProductKeyBytes() {
                return instance.getProductKeyBytes();
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @param value The productKey to set.
             * @return This builder for chaining.
             */
            public Builder setProductKey(
                    String value) {
                copyOnWrite();
                instance.setProductKey(value);
                return this;
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearProductKey() {
                copyOnWrite();
                instance.clearProductKey();
                return this;
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @param value The bytes for productKey to set.
             * @return This builder for chaining.
             */
            public Builder setProductKeyBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setProductKeyBytes(value);
                return this;
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @return The deviceName.
             */
            @Override
            public String getDeviceName() {
                return instance.getDeviceName();
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @return The bytes for deviceName.
             */
            @Override
            public ByteString getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @param value The deviceName to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceName(
                    String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDeviceName() {
                copyOnWrite();
                instance.clearDeviceName();
                return this;
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @param value The bytes for deviceName to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceNameBytes(value);
                return this;
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @return The mac.
             */
            @Override
            public String getMac() {
                return instance.getMac();
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @return The bytes for mac.
             */
            @Override
            public ByteString getMacBytes() {
                return instance.getMacBytes();
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @param value The mac to set.
             * @return This builder for chaining.
             */
            public Builder setMac(
                    String value) {
                copyOnWrite();
                instance.setMac(value);
                return this;
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMac() {
                copyOnWrite();
                instance.clearMac();
                return this;
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @param value The bytes for mac to set.
             * @return This builder for chaining.
             */
            public Builder setMacBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMacBytes(value);
                return this;
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @return The sn.
             */
            @Override
            public String getSn() {
                return instance.getSn();
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @return The bytes for sn.
             */
            @Override
            public ByteString getSnBytes() {
                return instance.getSnBytes();
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @param value The sn to set.
             * @return This builder for chaining.
             */
            public Builder setSn(
                    String value) {
                copyOnWrite();
                instance.setSn(value);
                return this;
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSn() {
                copyOnWrite();
                instance.clearSn();
                return this;
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @param value The bytes for sn to set.
             * @return This builder for chaining.
             */
            public Builder setSnBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSnBytes(value);
                return this;
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @return The localip.
             */
            @Override
            public String getLocalip() {
                return instance.getLocalip();
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @return The bytes for localip.
             */
            @Override
            public ByteString getLocalipBytes() {
                return instance.getLocalipBytes();
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @param value The localip to set.
             * @return This builder for chaining.
             */
            public Builder setLocalip(
                    String value) {
                copyOnWrite();
                instance.setLocalip(value);
                return this;
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLocalip() {
                copyOnWrite();
                instance.clearLocalip();
                return this;
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @param value The bytes for localip to set.
             * @return This builder for chaining.
             */
            public Builder setLocalipBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLocalipBytes(value);
                return this;
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @return The ssid.
             */
            @Override
            public String getSsid() {
                return instance.getSsid();
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @return The bytes for ssid.
             */
            @Override
            public ByteString getSsidBytes() {
                return instance.getSsidBytes();
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @param value The ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsid(
                    String value) {
                copyOnWrite();
                instance.setSsid(value);
                return this;
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSsid() {
                copyOnWrite();
                instance.clearSsid();
                return this;
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @param value The bytes for ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSsidBytes(value);
                return this;
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @return The bssid.
             */
            @Override
            public String getBssid() {
                return instance.getBssid();
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @return The bytes for bssid.
             */
            @Override
            public ByteString getBssidBytes() {
                return instance.getBssidBytes();
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @param value The bssid to set.
             * @return This builder for chaining.
             */
            public Builder setBssid(
                    String value) {
                copyOnWrite();
                instance.setBssid(value);
                return this;
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBssid() {
                copyOnWrite();
                instance.clearBssid();
                return this;
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @param value The bytes for bssid to set.
             * @return This builder for chaining.
             */
            public Builder setBssidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBssidBytes(value);
                return this;
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @return The version.
             */
            @Override
            public String getVersion() {
                return instance.getVersion();
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @return The bytes for version.
             */
            @Override
            public ByteString getVersionBytes() {
                return instance.getVersionBytes();
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @param value The version to set.
             * @return This builder for chaining.
             */
            public Builder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @param value The bytes for version to set.
             * @return This builder for chaining.
             */
            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                // Builders and copy-on-write take their working instance from here. It starts with
                // every field at its default and is then filled by a merge.
                case NEW_MUTABLE_INSTANCE: {
                    return new evnovo_config_response();
                }
                // Any non-null result reports the message as initialized. No field is required, so
                // every instance qualifies.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // There is nothing to freeze: every field is an int or an immutable String, with
                // no lists or maps.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Presence is judged by value: a field counts as set only when it is non-zero or
                // non-empty. A merge therefore copies only other's non-default fields and can
                // never reset a field here to 0 or "".
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    evnovo_config_response other = (evnovo_config_response) arg1;
                    status_ = visitor.visitInt(status_ != 0, status_,
                            other.status_ != 0, other.status_);
                    productKey_ = visitor.visitString(!productKey_.isEmpty(), productKey_,
                            !other.productKey_.isEmpty(), other.productKey_);
                    deviceName_ = visitor.visitString(!deviceName_.isEmpty(), deviceName_,
                            !other.deviceName_.isEmpty(), other.deviceName_);
                    mac_ = visitor.visitString(!mac_.isEmpty(), mac_,
                            !other.mac_.isEmpty(), other.mac_);
                    sn_ = visitor.visitString(!sn_.isEmpty(), sn_,
                            !other.sn_.isEmpty(), other.sn_);
                    localip_ = visitor.visitString(!localip_.isEmpty(), localip_,
                            !other.localip_.isEmpty(), other.localip_);
                    ssid_ = visitor.visitString(!ssid_.isEmpty(), ssid_,
                            !other.ssid_.isEmpty(), other.ssid_);
                    bssid_ = visitor.visitString(!bssid_.isEmpty(), bssid_,
                            !other.bssid_.isEmpty(), other.bssid_);
                    version_ = visitor.visitString(!version_.isEmpty(), version_,
                            !other.version_.isEmpty(), other.version_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }

                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of input. A real tag always carries a
                            // field number of at least 1, so it is never 0.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // A tag is (field number << 3) | wire type: 8 = (1 << 3) | 0,
                                // field 1 as a varint.
                                case 8: {
                                    // The raw number is stored even when no constant matches it.
                                    // getStatus then reports UNRECOGNIZED, getStatusValue keeps
                                    // the number, and writeTo sends it out unchanged.
                                    int rawValue = input.readEnum();

                                    status_ = rawValue;
                                    break;
                                }
                                // 18 = (2 << 3) | 2, field 2 as length-delimited bytes. Tags 26
                                // through 74 follow the same rule in steps of 8 for fields 3 to 9.
                                case 18: {
                                    // Invalid UTF-8 makes this throw
                                    // InvalidProtocolBufferException. A field that appears twice
                                    // keeps its last value, since each case simply overwrites.
                                    String s = input.readStringRequireUtf8();

                                    productKey_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    deviceName_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    mac_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    sn_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    localip_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    ssid_ = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    bssid_ = s;
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    version_ = s;
                                    break;
                                }
                                // Unknown fields are skipped and not kept, so parsing and
                                // re-serialising drops them. skipField returns false on an
                                // end-group tag, which also ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions. The parse error therefore
                        // travels inside a RuntimeException, with the fields read so far attached
                        // as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException,
                        // so the wrapped cause has the same type for every parse failure.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return, so it falls into this case once its loop ends
                // and a stream merge also returns DEFAULT_INSTANCE. The parsed values are in this,
                // not in the returned object.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Needs to synchronize on the class so that two threads don't
                    // create the PARSER instance at the same time.
                    if (PARSER == null) {
                        synchronized (evnovo_config_response.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<evnovo_config_response>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a method kind that none of the cases above handles.
            throw new UnsupportedOperationException();
        }


        /**
         * Shared instance with every field at its default. Builders start from it, and parsers and
         * getDefaultInstance hand it out.
         */
        private static final evnovo_config_response DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new evnovo_config_response();
            // Frozen before any caller can reach it, since every user shares this one object.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static evnovo_config_response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile lets the double-checked creation in GET_PARSER hand other threads a fully built
         * parser.
         */
        private static volatile Parser<evnovo_config_response> PARSER;

        public static Parser<evnovo_config_response> parser() {
            // The parser is made on first use through GET_PARSER and reused after that.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both evnovo_config_response and its Builder, so code that only
     * reads can take either one.
     */
    public interface evnovo_config_responseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        int getStatusValue();

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The status.
         */
        evnovo_response_status getStatus();

        /**
         * <code>string productKey = 2;</code>
         *
         * @return The productKey.
         */
        String getProductKey();

        /**
         * <code>string productKey = 2;</code>
         *
         * @return The bytes for productKey.
         */
        ByteString getProductKeyBytes();

        /**
         * <code>string deviceName = 3;</code>
         *
         * @return The deviceName.
         */
        String getDeviceName();

        /**
         * <code>string deviceName = 3;</code>
         *
         * @return The bytes for deviceName.
         */
        ByteString getDeviceNameBytes();

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @return The mac.
         */
        String getMac();

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @return The bytes for mac.
         */
        ByteString getMacBytes();

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @return The sn.
         */
        String getSn();

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @return The bytes for sn.
         */
        ByteString getSnBytes();

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @return The localip.
         */
        String getLocalip();

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @return The bytes for localip.
         */
        ByteString getLocalipBytes();

        /**
         * <code>string ssid = 7;</code>
         *
         * @return The ssid.
         */
        String getSsid();

        /**
         * <code>string ssid = 7;</code>
         *
         * @return The bytes for ssid.
         */
        ByteString getSsidBytes();

        /**
         * <code>string bssid = 8;</code>
         *
         * @return The bssid.
         */
        String getBssid();

        /**
         * <code>string bssid = 8;</code>
         *
         * @return The bytes for bssid.
         */
        ByteString getBssidBytes();

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @return The version.
         */
        String getVersion();

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @return The bytes for version.
         */
        ByteString getVersionBytes();
    }

    /**
     * Protobuf type {@code evnovo_config_request}
     */
    public static final class evnovo_config_request extends
            GeneratedMessageLite<
                    evnovo_config_request, evnovo_config_request.Builder> implements
            evnovo_config_requestOrBuilder {
        /**
         * Strings start as "" and apCloseTime at 0. The null-refusing setters keep the strings
         * non-null for writeTo and getSerializedSize.
         */
        private evnovo_config_request() {
            ssid_ = "";
            bssid_ = "";
            pwd_ = "";
        }

        public static final int SSID_FIELD_NUMBER = 1;
        private String ssid_;

        /**
         * <code>string ssid = 1;</code>
         *
         * @return The ssid.
         */
        @Override
        public String getSsid() {
            return ssid_;
        }

        /**
         * <code>string ssid = 1;</code>
         *
         * @return The bytes for ssid.
         */
        @Override
        public ByteString getSsidBytes() {
            return ByteString.copyFromUtf8(ssid_);
        }

        /**
         * <code>string ssid = 1;</code>
         *
         * @param value The ssid to set.
         */
        private void setSsid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            ssid_ = value;
        }

        /**
         * <code>string ssid = 1;</code>
         */
        private void clearSsid() {

            ssid_ = getDefaultInstance().getSsid();
        }

        /**
         * <code>string ssid = 1;</code>
         *
         * @param value The bytes for ssid to set.
         */
        private void setSsidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            ssid_ = value.toStringUtf8();
        }

        public static final int BSSID_FIELD_NUMBER = 2;
        private String bssid_;

        /**
         * <pre>
         * 或者mac地址
         * </pre>
         *
         * <code>string bssid = 2;</code>
         *
         * @return The bssid.
         */
        @Override
        public String getBssid() {
            return bssid_;
        }

        /**
         * <pre>
         * 或者mac地址
         * </pre>
         *
         * <code>string bssid = 2;</code>
         *
         * @return The bytes for bssid.
         */
        @Override
        public ByteString getBssidBytes() {
            return ByteString.copyFromUtf8(bssid_);
        }

        /**
         * <pre>
         * 或者mac地址
         * </pre>
         *
         * <code>string bssid = 2;</code>
         *
         * @param value The bssid to set.
         */
        private void setBssid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            bssid_ = value;
        }

        /**
         * <pre>
         * 或者mac地址
         * </pre>
         *
         * <code>string bssid = 2;</code>
         */
        private void clearBssid() {

            bssid_ = getDefaultInstance().getBssid();
        }

        /**
         * <pre>
         * 或者mac地址
         * </pre>
         *
         * <code>string bssid = 2;</code>
         *
         * @param value The bytes for bssid to set.
         */
        private void setBssidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            bssid_ = value.toStringUtf8();
        }

        public static final int PWD_FIELD_NUMBER = 3;
        private String pwd_;

        /**
         * <code>string pwd = 3;</code>
         *
         * @return The pwd.
         */
        @Override
        public String getPwd() {
            return pwd_;
        }

        /**
         * <code>string pwd = 3;</code>
         *
         * @return The bytes for pwd.
         */
        @Override
        public ByteString getPwdBytes() {
            return ByteString.copyFromUtf8(pwd_);
        }

        /**
         * <code>string pwd = 3;</code>
         *
         * @param value The pwd to set.
         */
        private void setPwd(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            pwd_ = value;
        }

        /**
         * <code>string pwd = 3;</code>
         */
        private void clearPwd() {

            pwd_ = getDefaultInstance().getPwd();
        }

        /**
         * <code>string pwd = 3;</code>
         *
         * @param value The bytes for pwd to set.
         */
        private void setPwdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            pwd_ = value.toStringUtf8();
        }

        public static final int AP_CLOSE_TIME_FIELD_NUMBER = 4;
        private int apCloseTime_;

        /**
         * <code>int32 ap_close_time = 4;</code>
         *
         * @return The apCloseTime.
         */
        @Override
        public int getApCloseTime() {
            return apCloseTime_;
        }

        /**
         * <code>int32 ap_close_time = 4;</code>
         *
         * @param value The apCloseTime to set.
         */
        private void setApCloseTime(int value) {

            // Any int is accepted, negative values included. No range is enforced here.
            apCloseTime_ = value;
        }

        /**
         * <code>int32 ap_close_time = 4;</code>
         */
        private void clearApCloseTime() {

            apCloseTime_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Strings are written only when non-empty. An empty ssid, bssid or pwd never reaches
            // the wire and reads back as "".
            if (!ssid_.isEmpty()) {
                output.writeString(1, getSsid());
            }
            if (!bssid_.isEmpty()) {
                output.writeString(2, getBssid());
            }
            if (!pwd_.isEmpty()) {
                output.writeString(3, getPwd());
            }
            // 0 is not written, so an apCloseTime of 0 cannot be told apart from one never set. A
            // negative value is sign-extended to a ten-byte varint.
            if (apCloseTime_ != 0) {
                output.writeInt32(4, apCloseTime_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cached value is not cleared here, so it holds only
            // while the fields stay fixed.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!ssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getSsid());
            }
            if (!bssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getBssid());
            }
            if (!pwd_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getPwd());
            }
            if (apCloseTime_ != 0) {
                // For example, apCloseTime 300 costs 3 bytes: one tag byte and a two-byte varint.
                // -1 costs 11, because a negative int32 is sign-extended to ten varint bytes.
                size += CodedOutputStream.computeInt32Size(4, apCloseTime_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static evnovo_config_request parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_config_request parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_config_request parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_config_request parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_config_request parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_config_request parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_config_request parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static evnovo_config_request parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_config_request parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_config_request parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(evnovo_config_request prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code evnovo_config_request}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        evnovo_config_request, Builder> implements
                evnovo_config_requestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string ssid = 1;</code>
             *
             * @return The ssid.
             */
            @Override
            public String getSsid() {
                return instance.getSsid();
            }

            /**
             * <code>string ssid = 1;</code>
             *
             * @return The bytes for ssid.
             */
            @Override
            public ByteString getSsidBytes() {
                return instance.getSsidBytes();
            }

            /**
             * <code>string ssid = 1;</code>
             *
             * @param value The ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsid(
                    String value) {
                copyOnWrite();
                instance.setSsid(value);
                return this;
            }

            /**
             * <code>string ssid = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSsid() {
                copyOnWrite();
                instance.clearSsid();
                return this;
            }

            /**
             * <code>string ssid = 1;</code>
             *
             * @param value The bytes for ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSsidBytes(value);
                return this;
            }

            /**
             * <pre>
             * 或者mac地址
             * </pre>
             *
             * <code>string bssid = 2;</code>
             *
             * @return The bssid.
             */
            @Override
            public String getBssid() {
                return instance.getBssid();
            }

            /**
             * <pre>
             * 或者mac地址
             * </pre>
             *
             * <code>string bssid = 2;</code>
             *
             * @return The bytes for bssid.
             */
            @Override
            public ByteString getBssidBytes() {
                return instance.getBssidBytes();
            }

            /**
             * <pre>
             * 或者mac地址
             * </pre>
             *
             * <code>string bssid = 2;</code>
             *
             * @param value The bssid to set.
             * @return This builder for chaining.
             */
            public Builder setBssid(
                    String value) {
                copyOnWrite();
                instance.setBssid(value);
                return this;
            }

            /**
             * <pre>
             * 或者mac地址
             * </pre>
             *
             * <code>string bssid = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBssid() {
                copyOnWrite();
                instance.clearBssid();
                return this;
            }

            /**
             * <pre>
             * 或者mac地址
             * </pre>
             *
             * <code>string bssid = 2;</code>
             *
             * @param value The bytes for bssid to set.
             * @return This builder for chaining.
             */
            public Builder setBssidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBssidBytes(value);
                return this;
            }

            /**
             * <code>string pwd = 3;</code>
             *
             * @return The pwd.
             */
            @Override
            public String getPwd() {
                return instance.getPwd();
            }

            /**
             * <code>string pwd = 3;</code>
             *
             * @return The bytes for pwd.
             */
            @Override
            public ByteString getPwdBytes() {
                return instance.getPwdBytes();
            }

            /**
             * <code>string pwd = 3;</code>
             *
             * @param value The pwd to set.
             * @return This builder for chaining.
             */
            public Builder setPwd(
                    String value) {
                copyOnWrite();
                instance.setPwd(value);
                return this;
            }

            /**
             * <code>string pwd = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPwd() {
                copyOnWrite();
                instance.clearPwd();
                return this;
            }

            /**
             * <code>string pwd = 3;</code>
             *
             * @param value The bytes for pwd to set.
             * @return This builder for chaining.
             */
            public Builder setPwdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPwdBytes(value);
                return this;
            }

            /**
             * <code>int32 ap_close_time = 4;</code>
             *
             * @return The apCloseTime.
             */
            @Override
            public int getApCloseTime() {
                return instance.getApCloseTime();
            }

            /**
             * <code>int32 ap_close_time = 4;</code>
             *
             * @param value The apCloseTime to set.
             * @return This builder for chaining.
             */
            public Builder setApCloseTime(int value) {
                copyOnWrite();
                instance.setApCloseTime(value);
                return this;
            }

            /**
             * <code>int32 ap_close_time = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearApCloseTime() {
                copyOnWrite();
                instance.clearApCloseTime();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new evnovo_config_request();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // A field counts as present only when it is non-empty or non-zero, so a merge
                // never resets one to "" or 0.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    evnovo_config_request other = (evnovo_config_request) arg1;
                    ssid_ = visitor.visitString(!ssid_.isEmpty(), ssid_,
                            !other.ssid_.isEmpty(), other.ssid_);
                    bssid_ = visitor.visitString(!bssid_.isEmpty(), bssid_,
                            !other.bssid_.isEmpty(), other.bssid_);
                    pwd_ = visitor.visitString(!pwd_.isEmpty(), pwd_,
                            !other.pwd_.isEmpty(), other.pwd_);
                    apCloseTime_ = visitor.visitInt(apCloseTime_ != 0, apCloseTime_,
                            other.apCloseTime_ != 0, other.apCloseTime_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }

                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // As in evnovo_config_response: a tag of 0 ends input, and unknown
                            // fields are skipped and dropped.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 = (1 << 3) | 2, ssid as length-delimited bytes. 18 and 26 are
                                // fields 2 and 3 in the same way.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    ssid_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    bssid_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    pwd_ = s;
                                    break;
                                }
                                // 32 = (4 << 3) | 0, ap_close_time as a varint. readInt32 keeps
                                // the low 32 bits, so a sign-extended negative value comes back as
                                // the same int.
                                case 32: {

                                    apCloseTime_ = input.readInt32();
                                    break;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly read message attached, since
                        // dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The stream merge falls through to here after its loop, so it returns
                // DEFAULT_INSTANCE; the parsed values are in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Needs to synchronize on the class so that two threads don't
                    // create the PARSER instance at the same time.
                    if (PARSER == null) {
                        synchronized (evnovo_config_request.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<evnovo_config_request>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final evnovo_config_request DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new evnovo_config_request();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static evnovo_config_request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<evnovo_config_request> PARSER;

        public static Parser<evnovo_config_request> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface evnovo_config_requestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string ssid = 1;</code>
         *
         * @return The ssid.
         */
        String getSsid();

        /**
         * <code>string ssid = 1;</code>
         *
         * @return The bytes for ssid.
         */
        ByteString getSsidBytes();

        /**
         * <pre>
         * 或者mac地址
         * </pre>
         *
         * <code>string bssid = 2;</code>
         *
         * @return The bssid.
         */
        String getBssid();

        /**
         * <pre>
         * 或者mac地址
         * </pre>
         *
         * <code>string bssid = 2;</code>
         *
         * @return The bytes for bssid.
         */
        ByteString getBssidBytes();

        /**
         * <code>string pwd = 3;</code>
         *
         * @return The pwd.
         */
        String getPwd();

        /**
         * <code>string pwd = 3;</code>
         *
         * @return The bytes for pwd.
         */
        ByteString getPwdBytes();

        /**
         * <code>int32 ap_close_time = 4;</code>
         *
         * @return The apCloseTime.
         */
        int getApCloseTime();
    }

    /**
     * Protobuf type {@code evnovo_aliyun_connect_response}
     */
    public static final class evnovo_aliyun_connect_response extends
            GeneratedMessageLite<
                    evnovo_aliyun_connect_response, evnovo_aliyun_connect_response.Builder> implements
            evnovo_aliyun_connect_responseOrBuilder {
        private evnovo_aliyun_connect_response() {
        }

        public static final int STATE_FIELD_NUMBER = 1;
        private int state_;

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @return The enum numeric value on the wire for state.
         */
        @Override
        public int getStateValue() {
            return state_;
        }

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @return The state.
         */
        @Override
        public evnovo_wifi_connect_state getState() {
            evnovo_wifi_connect_state result = evnovo_wifi_connect_state.forNumber(state_);
            // Numbers without a constant map to UNRECOGNIZED instead of null. getStateValue keeps
            // the raw number.
            return result == null ? evnovo_wifi_connect_state.UNRECOGNIZED : result;
        }

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @param value The enum numeric value on the wire for state to set.
         */
        private void setStateValue(int value) {
            state_ = value;
        }

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @param value The state to set.
         */
        private void setState(evnovo_wifi_connect_state value) {
            if (value == null) {
                throw new NullPointerException();
            }
            state_ = value.getNumber();

        }

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         */
        private void clearState() {

            // 0 is CONNECTED, so a cleared state reports connected and is not written.
            state_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // state is skipped when it is CONNECTED, number 0. A CONNECTED reply is therefore an
            // empty payload, and any empty payload parses as CONNECTED.
            if (state_ != evnovo_wifi_connect_state.CONNECTED.getNumber()) {
                output.writeEnum(1, state_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (state_ != evnovo_wifi_connect_state.CONNECTED.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, state_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static evnovo_aliyun_connect_response parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_aliyun_connect_response parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_aliyun_connect_response parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_aliyun_connect_response parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_aliyun_connect_response parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_aliyun_connect_response parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_aliyun_connect_response parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static evnovo_aliyun_connect_response parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_aliyun_connect_response parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_aliyun_connect_response parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(evnovo_aliyun_connect_response prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code evnovo_aliyun_connect_response}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        evnovo_aliyun_connect_response, Builder> implements
                evnovo_aliyun_connect_responseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @return The enum numeric value on the wire for state.
             */
            @Override
            public int getStateValue() {
                return instance.getStateValue();
            }

            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @param value The enum numeric value on the wire for state to set.
             * @return This builder for chaining.
             */
            public Builder setStateValue(int value) {
                copyOnWrite();
                instance.setStateValue(value);
                return this;
            }

            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @return The state.
             */
            @Override
            public evnovo_wifi_connect_state getState() {
                return instance.getState();
            }

            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @param value The state to set.
             * @return This builder for chaining.
             */
            public Builder setState(evnovo_wifi_connect_state value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearState() {
                copyOnWrite();
                instance.clearState();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new evnovo_aliyun_connect_response();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    evnovo_aliyun_connect_response other = (evnovo_aliyun_connect_response) arg1;
                    // Presence is judged by value, so a merge cannot reset state to CONNECTED (0).
                    state_ = visitor.visitInt(state_ != 0, state_,
                            other.state_ != 0, other.state_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }

                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tag 8 is field 1 as a varint. Any other tag is skipped and dropped,
                            // and 0 ends the input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    // The raw number is kept even when no constant matches it.
                                    int rawValue = input.readEnum();

                                    state_ = rawValue;
                                    break;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The stream merge falls through to here, so it returns DEFAULT_INSTANCE; the
                // parsed values are in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Needs to synchronize on the class so that two threads don't
                    // create the PARSER instance at the same time.
                    if (PARSER == null) {
                        synchronized (evnovo_aliyun_connect_response.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<evnovo_aliyun_connect_response>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final evnovo_aliyun_connect_response DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new evnovo_aliyun_connect_response();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static evnovo_aliyun_connect_response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<evnovo_aliyun_connect_response> PARSER;

        public static Parser<evnovo_aliyun_connect_response> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface evnovo_aliyun_connect_responseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @return The enum numeric value on the wire for state.
         */
        int getStateValue();

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @return The state.
         */
        evnovo_wifi_connect_state getState();
    }

    /**
     * Protobuf type {@code evnovo_close_device_ap_respone}
     */
    public static final class evnovo_close_device_ap_respone extends
            GeneratedMessageLite<
                    evnovo_close_device_ap_respone, evnovo_close_device_ap_respone.Builder> implements
            evnovo_close_device_ap_responeOrBuilder {
        private evnovo_close_device_ap_respone() {
        }

        public static final int STATUS_FIELD_NUMBER = 1;
        private int status_;

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        @Override
        public int getStatusValue() {
            return status_;
        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The status.
         */
        @Override
        public evnovo_response_status getStatus() {
            evnovo_response_status result = evnovo_response_status.forNumber(status_);
            return result == null ? evnovo_response_status.UNRECOGNIZED : result;
        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @param value The enum numeric value on the wire for status to set.
         */
        private void setStatusValue(int value) {
            status_ = value;
        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @param value The status to set.
         */
        private void setStatus(evnovo_response_status value) {
            if (value == null) {
                throw new NullPointerException();
            }
            status_ = value.getNumber();

        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         */
        private void clearStatus() {

            // 0 is success, so a cleared status is not written.
            status_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // success is number 0 and is never written. A successful reply is an empty payload,
            // and any empty payload reads as success.
            if (status_ != evnovo_response_status.success.getNumber()) {
                output.writeEnum(1, status_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (status_ != evnovo_response_status.success.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, status_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static evnovo_close_device_ap_respone parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_close_device_ap_respone parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_close_device_ap_respone parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_close_device_ap_respone parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_close_device_ap_respone parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_close_device_ap_respone parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_close_device_ap_respone parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static evnovo_close_device_ap_respone parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_close_device_ap_respone parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_close_device_ap_respone parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(evnovo_close_device_ap_respone prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code evnovo_close_device_ap_respone}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        evnovo_close_device_ap_respone, Builder> implements
                evnovo_close_device_ap_responeOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @return The enum numeric value on the wire for status.
             */
            @Override
            public int getStatusValue() {
                return instance.getStatusValue();
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @param value The enum numeric value on the wire for status to set.
             * @return This builder for chaining.
             */
            public Builder setStatusValue(int value) {
                copyOnWrite();
                instance.setStatusValue(value);
                return this;
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @return The status.
             */
            @Override
            public evnovo_response_status getStatus() {
                return instance.getStatus();
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(evnovo_response_status value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new evnovo_close_device_ap_respone();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    evnovo_close_device_ap_respone other = (evnovo_close_device_ap_respone) arg1;
                    // Presence is judged by value, so a merge cannot reset status to success (0).
                    status_ = visitor.visitInt(status_ != 0, status_,
                            other.status_ != 0, other.status_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }

                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    // The raw number is kept even when no constant matches it, and
                                    // getStatus then reports UNRECOGNIZED.
                                    int rawValue = input.readEnum();

                                    status_ = rawValue;
                                    break;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The stream merge falls through to here, so it returns DEFAULT_INSTANCE; the
                // parsed values are in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Needs to synchronize on the class so that two threads don't
                    // create the PARSER instance at the same time.
                    if (PARSER == null) {
                        synchronized (evnovo_close_device_ap_respone.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<evnovo_close_device_ap_respone>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final evnovo_close_device_ap_respone DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new evnovo_close_device_ap_respone();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static evnovo_close_device_ap_respone getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<evnovo_close_device_ap_respone> PARSER;

        public static Parser<evnovo_close_device_ap_respone> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface evnovo_close_device_ap_responeOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        int getStatusValue();

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The status.
         */
        evnovo_response_status getStatus();
    }

    /**
     * Protobuf type {@code evnovo_device_info_response}
     */
    public static final class evnovo_device_info_response extends
            GeneratedMessageLite<
                    evnovo_device_info_response, evnovo_device_info_response.Builder> implements
            evnovo_device_info_responseOrBuilder {
        /**
         * This message has the same field numbers and types as evnovo_config_response. Bytes
         * written by either one parse as the other with every field intact. Changing the layout of
         * one alone breaks that.
         */
        private evnovo_device_info_response() {
            // Every string starts as "", so the isEmpty checks never meet null.
            productKey_ = "";
            deviceName_ = "";
            mac_ = "";
            sn_ = "";
            localip_ = "";
            ssid_ = "";
            bssid_ = "";
            version_ = "";
        }

        public static final int STATUS_FIELD_NUMBER = 1;
        private int status_;

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        @Override
        public int getStatusValue() {
            return status_;
        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The status.
         */
        @Override
        public evnovo_response_status getStatus() {
            evnovo_response_status result = evnovo_response_status.forNumber(status_);
            // Numbers without a constant map to UNRECOGNIZED instead of null.
            return result == null ? evnovo_response_status.UNRECOGNIZED : result;
        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @param value The enum numeric value on the wire for status to set.
         */
        private void setStatusValue(int value) {
            status_ = value;
        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @param value The status to set.
         */
        private void setStatus(evnovo_response_status value) {
            if (value == null) {
                throw new NullPointerException();
            }
            status_ = value.getNumber();

        }

        /**
         * <code>evnovo_response_status status = 1;</code>
         */
        private void clearStatus() {

            // 0 is success, so a cleared status is not written.
            status_ = 0;
        }

        public static final int PRODUCTKEY_FIELD_NUMBER = 2;
        private String productKey_;

        /**
         * <code>string productKey = 2;</code>
         *
         * @return The productKey.
         */
        @Override
        public String getProductKey() {
            return productKey_;
        }

        /**
         * <code>string productKey = 2;</code>
         *
         * @return The bytes for productKey.
         */
        @Override
        public ByteString getProductKeyBytes() {
            return ByteString.copyFromUtf8(productKey_);
        }

        /**
         * <code>string productKey = 2;</code>
         *
         * @param value The productKey to set.
         */
        private void setProductKey(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            productKey_ = value;
        }

        /**
         * <code>string productKey = 2;</code>
         */
        private void clearProductKey() {

            productKey_ = getDefaultInstance().getProductKey();
        }

        /**
         * <code>string productKey = 2;</code>
         *
         * @param value The bytes for productKey to set.
         */
        private void setProductKeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws before the field changes if the bytes are not valid UTF-8.
            checkByteStringIsUtf8(value);

            productKey_ = value.toStringUtf8();
        }

        public static final int DEVICENAME_FIELD_NUMBER = 3;
        private String deviceName_;

        /**
         * <code>string deviceName = 3;</code>
         *
         * @return The deviceName.
         */
        @Override
        public String getDeviceName() {
            return deviceName_;
        }

        /**
         * <code>string deviceName = 3;</code>
         *
         * @return The bytes for deviceName.
         */
        @Override
        public ByteString getDeviceNameBytes() {
            return ByteString.copyFromUtf8(deviceName_);
        }

        /**
         * <code>string deviceName = 3;</code>
         *
         * @param value The deviceName to set.
         */
        private void setDeviceName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceName_ = value;
        }

        /**
         * <code>string deviceName = 3;</code>
         */
        private void clearDeviceName() {

            deviceName_ = getDefaultInstance().getDeviceName();
        }

        /**
         * <code>string deviceName = 3;</code>
         *
         * @param value The bytes for deviceName to set.
         */
        private void setDeviceNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            deviceName_ = value.toStringUtf8();
        }

        public static final int MAC_FIELD_NUMBER = 4;
        private String mac_;

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @return The mac.
         */
        @Override
        public String getMac() {
            return mac_;
        }

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @return The bytes for mac.
         */
        @Override
        public ByteString getMacBytes() {
            return ByteString.copyFromUtf8(mac_);
        }

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @param value The mac to set.
         */
        private void setMac(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            mac_ = value;
        }

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         */
        private void clearMac() {

            mac_ = getDefaultInstance().getMac();
        }

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @param value The bytes for mac to set.
         */
        private void setMacBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            mac_ = value.toStringUtf8();
        }

        public static final int SN_FIELD_NUMBER = 5;
        private String sn_;

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @return The sn.
         */
        @Override
        public String getSn() {
            return sn_;
        }

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @return The bytes for sn.
         */
        @Override
        public ByteString getSnBytes() {
            return ByteString.copyFromUtf8(sn_);
        }

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @param value The sn to set.
         */
        private void setSn(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sn_ = value;
        }

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         */
        private void clearSn() {

            sn_ = getDefaultInstance().getSn();
        }

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @param value The bytes for sn to set.
         */
        private void setSnBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            sn_ = value.toStringUtf8();
        }

        public static final int LOCALIP_FIELD_NUMBER = 6;
        private String localip_;

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @return The localip.
         */
        @Override
        public String getLocalip() {
            return localip_;
        }

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @return The bytes for localip.
         */
        @Override
        public ByteString getLocalipBytes() {
            return ByteString.copyFromUtf8(localip_);
        }

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @param value The localip to set.
         */
        private void setLocalip(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            localip_ = value;
        }

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         */
        private void clearLocalip() {

            localip_ = getDefaultInstance().getLocalip();
        }

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @param value The bytes for localip to set.
         */
        private void setLocalipBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            localip_ = value.toStringUtf8();
        }

        public static final int SSID_FIELD_NUMBER = 7;
        private String ssid_;

        /**
         * <code>string ssid = 7;</code>
         *
         * @return The ssid.
         */
        @Override
        public String getSsid() {
            return ssid_;
        }

        /**
         * <code>string ssid = 7;</code>
         *
         * @return The bytes for ssid.
         */
        @Override
        public ByteString getSsidBytes() {
            return ByteString.copyFromUtf8(ssid_);
        }

        /**
         * <code>string ssid = 7;</code>
         *
         * @param value The ssid to set.
         */
        private void setSsid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            ssid_ = value;
        }

        /**
         * <code>string ssid = 7;</code>
         */
        private void clearSsid() {

            ssid_ = getDefaultInstance().getSsid();
        }

        /**
         * <code>string ssid = 7;</code>
         *
         * @param value The bytes for ssid to set.
         */
        private void setSsidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            ssid_ = value.toStringUtf8();
        }

        public static final int BSSID_FIELD_NUMBER = 8;
        private String bssid_;

        /**
         * <code>string bssid = 8;</code>
         *
         * @return The bssid.
         */
        @Override
        public String getBssid() {
            return bssid_;
        }

        /**
         * <code>string bssid = 8;</code>
         *
         * @return The bytes for bssid.
         */
        @Override
        public ByteString getBssidBytes() {
            return ByteString.copyFromUtf8(bssid_);
        }

        /**
         * <code>string bssid = 8;</code>
         *
         * @param value The bssid to set.
         */
        private void setBssid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            bssid_ = value;
        }

        /**
         * <code>string bssid = 8;</code>
         */
        private void clearBssid() {

            bssid_ = getDefaultInstance().getBssid();
        }

        /**
         * <code>string bssid = 8;</code>
         *
         * @param value The bytes for bssid to set.
         */
        private void setBssidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            bssid_ = value.toStringUtf8();
        }

        public static final int VERSION_FIELD_NUMBER = 9;
        private String version_;

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @return The version.
         */
        @Override
        public String getVersion() {
            return version_;
        }

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @return The bytes for version.
         */
        @Override
        public ByteString getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @param value The version to set.
         */
        private void setVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            version_ = value;
        }

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         */
        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @param value The bytes for version to set.
         */
        private void setVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            version_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // As in evnovo_config_response, success (0) and empty strings are never written. An
            // empty payload reads as a successful reply with every string "".
            if (status_ != evnovo_response_status.success.getNumber()) {
                output.writeEnum(1, status_);
            }
            if (!productKey_.isEmpty()) {
                output.writeString(2, getProductKey());
            }
            if (!deviceName_.isEmpty()) {
                output.writeString(3, getDeviceName());
            }
            if (!mac_.isEmpty()) {
                output.writeString(4, getMac());
            }
            if (!sn_.isEmpty()) {
                output.writeString(5, getSn());
            }
            if (!localip_.isEmpty()) {
                output.writeString(6, getLocalip());
            }
            if (!ssid_.isEmpty()) {
                output.writeString(7, getSsid());
            }
            if (!bssid_.isEmpty()) {
                output.writeString(8, getBssid());
            }
            if (!version_.isEmpty()) {
                output.writeString(9, getVersion());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cached value is not cleared here.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Same terms and order as writeTo. For example, a status of fail adds 2 bytes, and a
            // version "1.0" adds 5.
            if (status_ != evnovo_response_status.success.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, status_);
            }
            if (!productKey_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getProductKey());
            }
            if (!deviceName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getDeviceName());
            }
            if (!mac_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getMac());
            }
            if (!sn_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getSn());
            }
            if (!localip_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getLocalip());
            }
            if (!ssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getSsid());
            }
            if (!bssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getBssid());
            }
            if (!version_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getVersion());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static evnovo_device_info_response parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_device_info_response parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_device_info_response parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_device_info_response parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_device_info_response parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_device_info_response parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_device_info_response parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static evnovo_device_info_response parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_device_info_response parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_device_info_response parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(evnovo_device_info_response prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code evnovo_device_info_response}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        evnovo_device_info_response, Builder> implements
                evnovo_device_info_responseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @return The enum numeric value on the wire for status.
             */
            @Override
            public int getStatusValue() {
                return instance.getStatusValue();
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @param value The enum numeric value on the wire for status to set.
             * @return This builder for chaining.
             */
            public Builder setStatusValue(int value) {
                copyOnWrite();
                instance.setStatusValue(value);
                return this;
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @return The status.
             */
            @Override
            public evnovo_response_status getStatus() {
                return instance.getStatus();
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(evnovo_response_status value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            /**
             * <code>evnovo_response_status status = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @return The productKey.
             */
            @Override
            public String getProductKey() {
                return instance.getProductKey();
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @return The bytes for productKey.
             */
            @Override
            public ByteString getProductKeyBytes() {
                return instance.getProductKeyBytes();
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @param value The productKey to set.
             * @return This builder for chaining.
             */
            public Builder setProductKey(
                    String value) {
                copyOnWrite();
                instance.setProductKey(value);
                return this;
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearProductKey() {
                copyOnWrite();
                instance.clearProductKey();
                return this;
            }

            /**
             * <code>string productKey = 2;</code>
             *
             * @param value The bytes for productKey to set.
             * @return This builder for chaining.
             */
            public Builder setProductKeyBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setProductKeyBytes(value);
                return this;
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @return The deviceName.
             */
            @Override
            public String getDeviceName() {
                return instance.getDeviceName();
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @return The bytes for deviceName.
             */
            @Override
            public ByteString getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @param value The deviceName to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceName(
                    String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDeviceName() {
                copyOnWrite();
                instance.clearDeviceName();
                return this;
            }

            /**
             * <code>string deviceName = 3;</code>
             *
             * @param value The bytes for deviceName to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceNameBytes(value);
                return this;
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @return The mac.
             */
            @Override
            public String getMac() {
                return instance.getMac();
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @return The bytes for mac.
             */
            @Override
            public ByteString getMacBytes() {
                return instance.getMacBytes();
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @param value The mac to set.
             * @return This builder for chaining.
             */
            public Builder setMac(
                    String value) {
                copyOnWrite();
                instance.setMac(value);
                return this;
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMac() {
                copyOnWrite();
                instance.clearMac();
                return this;
            }

            /**
             * <pre>
             * 设备wifi mac 地址
             * </pre>
             *
             * <code>string mac = 4;</code>
             *
             * @param value The bytes for mac to set.
             * @return This builder for chaining.
             */
            public Builder setMacBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMacBytes(value);
                return this;
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @return The sn.
             */
            @Override
            public String getSn() {
                return instance.getSn();
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @return The bytes for sn.
             */
            @Override
            public ByteString getSnBytes() {
                return instance.getSnBytes();
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @param value The sn to set.
             * @return This builder for chaining.
             */
            public Builder setSn(
                    String value) {
                copyOnWrite();
                instance.setSn(value);
                return this;
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSn() {
                copyOnWrite();
                instance.clearSn();
                return this;
            }

            /**
             * <pre>
             * 设备lot number
             * </pre>
             *
             * <code>string sn = 5;</code>
             *
             * @param value The bytes for sn to set.
             * @return This builder for chaining.
             */
            public Builder setSnBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSnBytes(value);
                return this;
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @return The localip.
             */
            @Override
            public String getLocalip() {
                return instance.getLocalip();
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @return The bytes for localip.
             */
            @Override
            public ByteString getLocalipBytes() {
                return instance.getLocalipBytes();
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @param value The localip to set.
             * @return This builder for chaining.
             */
            public Builder setLocalip(
                    String value) {
                copyOnWrite();
                instance.setLocalip(value);
                return this;
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLocalip() {
                copyOnWrite();
                instance.clearLocalip();
                return this;
            }

            /**
             * <pre>
             * 设备局域网 ip
             * </pre>
             *
             * <code>string localip = 6;</code>
             *
             * @param value The bytes for localip to set.
             * @return This builder for chaining.
             */
            public Builder setLocalipBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLocalipBytes(value);
                return this;
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @return The ssid.
             */
            @Override
            public String getSsid() {
                return instance.getSsid();
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @return The bytes for ssid.
             */
            @Override
            public ByteString getSsidBytes() {
                return instance.getSsidBytes();
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @param value The ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsid(
                    String value) {
                copyOnWrite();
                instance.setSsid(value);
                return this;
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSsid() {
                copyOnWrite();
                instance.clearSsid();
                return this;
            }

            /**
             * <code>string ssid = 7;</code>
             *
             * @param value The bytes for ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSsidBytes(value);
                return this;
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @return The bssid.
             */
            @Override
            public String getBssid() {
                return instance.getBssid();
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @return The bytes for bssid.
             */
            @Override
            public ByteString getBssidBytes() {
                return instance.getBssidBytes();
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @param value The bssid to set.
             * @return This builder for chaining.
             */
            public Builder setBssid(
                    String value) {
                copyOnWrite();
                instance.setBssid(value);
                return this;
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBssid() {
                copyOnWrite();
                instance.clearBssid();
                return this;
            }

            /**
             * <code>string bssid = 8;</code>
             *
             * @param value The bytes for bssid to set.
             * @return This builder for chaining.
             */
            public Builder setBssidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBssidBytes(value);
                return this;
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @return The version.
             */
            @Override
            public String getVersion() {
                return instance.getVersion();
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @return The bytes for version.
             */
            @Override
            public ByteString getVersionBytes() {
                return instance.getVersionBytes();
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @param value The version to set.
             * @return This builder for chaining.
             */
            public Builder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            /**
             * <pre>
             * 固件版本
             * </pre>
             *
             * <code>string version = 9;</code>
             *
             * @param value The bytes for version to set.
             * @return This builder for chaining.
             */
            public Builder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new evnovo_device_info_response();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    evnovo_device_info_response other = (evnovo_device_info_response) arg1;
                    // Presence is judged by value, so a merge copies only non-default fields and
                    // cannot clear one.
                    status_ = visitor.visitInt(status_ != 0, status_,
                            other.status_ != 0, other.status_);
                    productKey_ = visitor.visitString(!productKey_.isEmpty(), productKey_,
                            !other.productKey_.isEmpty(), other.productKey_);
                    deviceName_ = visitor.visitString(!deviceName_.isEmpty(), deviceName_,
                            !other.deviceName_.isEmpty(), other.deviceName_);
                    mac_ = visitor.visitString(!mac_.isEmpty(), mac_,
                            !other.mac_.isEmpty(), other.mac_);
                    sn_ = visitor.visitString(!sn_.isEmpty(), sn_,
                            !other.sn_.isEmpty(), other.sn_);
                    localip_ = visitor.visitString(!localip_.isEmpty(), localip_,
                            !other.localip_.isEmpty(), other.localip_);
                    ssid_ = visitor.visitString(!ssid_.isEmpty(), ssid_,
                            !other.ssid_.isEmpty(), other.ssid_);
                    bssid_ = visitor.visitString(!bssid_.isEmpty(), bssid_,
                            !other.bssid_.isEmpty(), other.bssid_);
                    version_ = visitor.visitString(!version_.isEmpty(), version_,
                            !other.version_.isEmpty(), other.version_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }

                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tags follow (field << 3) | wire type, as in evnovo_config_response:
                            // 8 for status, then 18 to 74 for the strings.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    int rawValue = input.readEnum();

                                    status_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    // Invalid UTF-8 throws, and a repeated field keeps its last
                                    // value.
                                    String s = input.readStringRequireUtf8();

                                    productKey_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    deviceName_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    mac_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    sn_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    localip_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    ssid_ = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    bssid_ = s;
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    version_ = s;
                                    break;
                                }
                                // Unknown fields are skipped and not kept.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The stream merge falls through to here, so it returns DEFAULT_INSTANCE; the
                // parsed values are in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Needs to synchronize on the class so that two threads don't
                    // create the PARSER instance at the same time.
                    if (PARSER == null) {
                        synchronized (evnovo_device_info_response.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<evnovo_device_info_response>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final evnovo_device_info_response DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new evnovo_device_info_response();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static evnovo_device_info_response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<evnovo_device_info_response> PARSER;

        public static Parser<evnovo_device_info_response> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface evnovo_device_info_responseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        int getStatusValue();

        /**
         * <code>evnovo_response_status status = 1;</code>
         *
         * @return The status.
         */
        evnovo_response_status getStatus();

        /**
         * <code>string productKey = 2;</code>
         *
         * @return The productKey.
         */
        String getProductKey();

        /**
         * <code>string productKey = 2;</code>
         *
         * @return The bytes for productKey.
         */
        ByteString getProductKeyBytes();

        /**
         * <code>string deviceName = 3;</code>
         *
         * @return The deviceName.
         */
        String getDeviceName();

        /**
         * <code>string deviceName = 3;</code>
         *
         * @return The bytes for deviceName.
         */
        ByteString getDeviceNameBytes();

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @return The mac.
         */
        String getMac();

        /**
         * <pre>
         * 设备wifi mac 地址
         * </pre>
         *
         * <code>string mac = 4;</code>
         *
         * @return The bytes for mac.
         */
        ByteString getMacBytes();

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @return The sn.
         */
        String getSn();

        /**
         * <pre>
         * 设备lot number
         * </pre>
         *
         * <code>string sn = 5;</code>
         *
         * @return The bytes for sn.
         */
        ByteString getSnBytes();

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @return The localip.
         */
        String getLocalip();

        /**
         * <pre>
         * 设备局域网 ip
         * </pre>
         *
         * <code>string localip = 6;</code>
         *
         * @return The bytes for localip.
         */
        ByteString getLocalipBytes();

        /**
         * <code>string ssid = 7;</code>
         *
         * @return The ssid.
         */
        String getSsid();

        /**
         * <code>string ssid = 7;</code>
         *
         * @return The bytes for ssid.
         */
        ByteString getSsidBytes();

        /**
         * <code>string bssid = 8;</code>
         *
         * @return The bssid.
         */
        String getBssid();

        /**
         * <code>string bssid = 8;</code>
         *
         * @return The bytes for bssid.
         */
        ByteString getBssidBytes();

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @return The version.
         */
        String getVersion();

        /**
         * <pre>
         * 固件版本
         * </pre>
         *
         * <code>string version = 9;</code>
         *
         * @return The bytes for version.
         */
        ByteString getVersionBytes();
    }

    /**
     * Protobuf type {@code evnovo_wifi_state_response}
     */
    public static final class evnovo_wifi_state_response extends
            GeneratedMessageLite<
                    evnovo_wifi_state_response, evnovo_wifi_state_response.Builder> implements
            evnovo_wifi_state_responseOrBuilder {
        /**
         * Field 1 has the same number and enum type as in evnovo_aliyun_connect_response. That
         * message's bytes parse here with reason left at auth_error, and these bytes parse there
         * with reason dropped.
         */
        private evnovo_wifi_state_response() {
        }

        public static final int STATE_FIELD_NUMBER = 1;
        private int state_;

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @return The enum numeric value on the wire for state.
         */
        @Override
        public int getStateValue() {
            return state_;
        }

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @return The state.
         */
        @Override
        public evnovo_wifi_connect_state getState() {
            evnovo_wifi_connect_state result = evnovo_wifi_connect_state.forNumber(state_);
            // Numbers without a constant map to UNRECOGNIZED instead of null.
            return result == null ? evnovo_wifi_connect_state.UNRECOGNIZED : result;
        }

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @param value The enum numeric value on the wire for state to set.
         */
        private void setStateValue(int value) {
            state_ = value;
        }

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @param value The state to set.
         */
        private void setState(evnovo_wifi_connect_state value) {
            if (value == null) {
                throw new NullPointerException();
            }
            state_ = value.getNumber();

        }

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         */
        private void clearState() {

            // 0 is CONNECTED, so a cleared state reports connected and is not written.
            state_ = 0;
        }

        public static final int REASON_FIELD_NUMBER = 2;
        private int reason_;

        /**
         * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
         *
         * @return The enum numeric value on the wire for reason.
         */
        @Override
        public int getReasonValue() {
            return reason_;
        }

        /**
         * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
         *
         * @return The reason.
         */
        @Override
        public evnovo_wifi_connect_fail_reason getReason() {
            evnovo_wifi_connect_fail_reason result = evnovo_wifi_connect_fail_reason.forNumber(reason_);
            // Numbers without a constant map to UNRECOGNIZED, but a missing reason reads as
            // auth_error.
            return result == null ? evnovo_wifi_connect_fail_reason.UNRECOGNIZED : result;
        }

        /**
         * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
         *
         * @param value The enum numeric value on the wire for reason to set.
         */
        private void setReasonValue(int value) {
            reason_ = value;
        }

        /**
         * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
         *
         * @param value The reason to set.
         */
        private void setReason(evnovo_wifi_connect_fail_reason value) {
            if (value == null) {
                throw new NullPointerException();
            }
            reason_ = value.getNumber();

        }

        /**
         * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
         */
        private void clearReason() {

            // 0 is auth_error, so clearing equals setting auth_error, and the field is not
            // written.
            reason_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // state follows the same rule: CONNECTED (0) is never written, so an empty payload
            // reads as CONNECTED.
            if (state_ != evnovo_wifi_connect_state.CONNECTED.getNumber()) {
                output.writeEnum(1, state_);
            }
            // reason is skipped when it is auth_error, number 0. A reader cannot tell a reason of
            // auth_error from no reason sent, and an empty payload reads as CONNECTED with reason
            // auth_error. Check state before acting on reason.
            if (reason_ != evnovo_wifi_connect_fail_reason.auth_error.getNumber()) {
                output.writeEnum(2, reason_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cached value is not cleared here.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (state_ != evnovo_wifi_connect_state.CONNECTED.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, state_);
            }
            if (reason_ != evnovo_wifi_connect_fail_reason.auth_error.getNumber()) {
                // Example: state DISCONNECTED (2) with reason ssid_not_found (1) costs 4 bytes,
                // two per field.
                size += CodedOutputStream.computeEnumSize(2, reason_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static evnovo_wifi_state_response parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_wifi_state_response parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_wifi_state_response parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_wifi_state_response parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_wifi_state_response parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_wifi_state_response parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_wifi_state_response parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static evnovo_wifi_state_response parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_wifi_state_response parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_wifi_state_response parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(evnovo_wifi_state_response prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code evnovo_wifi_state_response}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        evnovo_wifi_state_response, Builder> implements
                evnovo_wifi_state_responseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @return The enum numeric value on the wire for state.
             */
            @Override
            public int getStateValue() {
                return instance.getStateValue();
            }

            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @param value The enum numeric value on the wire for state to set.
             * @return This builder for chaining.
             */
            public Builder setStateValue(int value) {
                copyOnWrite();
                instance.setStateValue(value);
                return this;
            }

            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @return The state.
             */
            @Override
            public evnovo_wifi_connect_state getState() {
                return instance.getState();
            }

            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @param value The state to set.
             * @return This builder for chaining.
             */
            public Builder setState(evnovo_wifi_connect_state value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }

            /**
             * <code>evnovo_wifi_connect_state state = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearState() {
                copyOnWrite();
                instance.clearState();
                return this;
            }

            /**
             * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
             *
             * @return The enum numeric value on the wire for reason.
             */
            @Override
            public int getReasonValue() {
                return instance.getReasonValue();
            }

            /**
             * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
             *
             * @param value The enum numeric value on the wire for reason to set.
             * @return This builder for chaining.
             */
            public Builder setReasonValue(int value) {
                copyOnWrite();
                instance.setReasonValue(value);
                return this;
            }

            /**
             * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
             *
             * @return The reason.
             */
            @Override
            public evnovo_wifi_connect_fail_reason getReason() {
                return instance.getReason();
            }

            /**
             * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
             *
             * @param value The reason to set.
             * @return This builder for chaining.
             */
            public Builder setReason(evnovo_wifi_connect_fail_reason value) {
                copyOnWrite();
                instance.setReason(value);
                return this;
            }

            /**
             * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearReason() {
                copyOnWrite();
                instance.clearReason();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new evnovo_wifi_state_response();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    evnovo_wifi_state_response other = (evnovo_wifi_state_response) arg1;
                    // Presence is judged by value, so a merge cannot reset state to CONNECTED or
                    // reason to auth_error.
                    state_ = visitor.visitInt(state_ != 0, state_,
                            other.state_ != 0, other.state_);
                    reason_ = visitor.visitInt(reason_ != 0, reason_,
                            other.reason_ != 0, other.reason_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }

                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    int rawValue = input.readEnum();

                                    state_ = rawValue;
                                    break;
                                }
                                // 16 = (2 << 3) | 0, reason as a varint.
                                case 16: {
                                    // As with state, a number without a constant is kept and read
                                    // back by getReason as UNRECOGNIZED.
                                    int rawValue = input.readEnum();

                                    reason_ = rawValue;
                                    break;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The stream merge falls through to here, so it returns DEFAULT_INSTANCE; the
                // parsed values are in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Needs to synchronize on the class so that two threads don't
                    // create the PARSER instance at the same time.
                    if (PARSER == null) {
                        synchronized (evnovo_wifi_state_response.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<evnovo_wifi_state_response>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final evnovo_wifi_state_response DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new evnovo_wifi_state_response();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static evnovo_wifi_state_response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<evnovo_wifi_state_response> PARSER;

        public static Parser<evnovo_wifi_state_response> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface evnovo_wifi_state_responseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @return The enum numeric value on the wire for state.
         */
        int getStateValue();

        /**
         * <code>evnovo_wifi_connect_state state = 1;</code>
         *
         * @return The state.
         */
        evnovo_wifi_connect_state getState();

        /**
         * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
         *
         * @return The enum numeric value on the wire for reason.
         */
        int getReasonValue();

        /**
         * <code>evnovo_wifi_connect_fail_reason reason = 2;</code>
         *
         * @return The reason.
         */
        evnovo_wifi_connect_fail_reason getReason();
    }

    /**
     * Protobuf type {@code evnovo_general_request}
     */
    public static final class evnovo_general_request extends
            GeneratedMessageLite<
                    evnovo_general_request, evnovo_general_request.Builder> implements
            evnovo_general_requestOrBuilder {
        private evnovo_general_request() {
        }

        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;

        /**
         * <code>evnovo_general_request_type type = 1;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * <code>evnovo_general_request_type type = 1;</code>
         *
         * @return The type.
         */
        @Override
        public evnovo_general_request_type getType() {
            evnovo_general_request_type result = evnovo_general_request_type.forNumber(type_);
            // Numbers without a constant map to UNRECOGNIZED instead of null.
            return result == null ? evnovo_general_request_type.UNRECOGNIZED : result;
        }

        /**
         * <code>evnovo_general_request_type type = 1;</code>
         *
         * @param value The enum numeric value on the wire for type to set.
         */
        private void setTypeValue(int value) {
            // Any int is accepted and goes on the wire unchecked.
            type_ = value;
        }

        /**
         * <code>evnovo_general_request_type type = 1;</code>
         *
         * @param value The type to set.
         */
        private void setType(evnovo_general_request_type value) {
            if (value == null) {
                throw new NullPointerException();
            }
            type_ = value.getNumber();

        }

        /**
         * <code>evnovo_general_request_type type = 1;</code>
         */
        private void clearType() {

            // 0 is WIF_CONNECT_STATE, so a cleared type is that request and is not written.
            type_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // WIF_CONNECT_STATE has number 0 and is never written. A request of that type
            // serialises to zero bytes, and an empty body decodes as a WIF_CONNECT_STATE request.
            if (type_ != evnovo_general_request_type.WIF_CONNECT_STATE.getNumber()) {
                output.writeEnum(1, type_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (type_ != evnovo_general_request_type.WIF_CONNECT_STATE.getNumber()) {
                // Example: DEVICE_INFO (1) costs 2 bytes and ALIYUN_CONNECT_STATE (3) also 2;
                // WIF_CONNECT_STATE costs 0.
                size += CodedOutputStream.computeEnumSize(1, type_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static evnovo_general_request parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_general_request parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_general_request parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static evnovo_general_request parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static evnovo_general_request parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_general_request parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_general_request parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static evnovo_general_request parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static evnovo_general_request parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static evnovo_general_request parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(evnovo_general_request prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code evnovo_general_request}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        evnovo_general_request, Builder> implements
                evnovo_general_requestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>evnovo_general_request_type type = 1;</code>
             *
             * @return The enum numeric value on the wire for type.
             */
            @Override
            public int getTypeValue() {
                return instance.getTypeValue();
            }

            /**
             * <code>evnovo_general_request_type type = 1;</code>
             *
             * @param value The enum numeric value on the wire for type to set.
             * @return This builder for chaining.
             */
            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.setTypeValue(value);
                return this;
            }

            /**
             * <code>evnovo_general_request_type type = 1;</code>
             *
             * @return The type.
             */
            @Override
            public evnovo_general_request_type getType() {
                return instance.getType();
            }

            /**
             * <code>evnovo_general_request_type type = 1;</code>
             *
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(evnovo_general_request_type value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <code>evnovo_general_request_type type = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0,
                Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new evnovo_general_request();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    evnovo_general_request other = (evnovo_general_request) arg1;
                    // Presence is judged by value, so a merge cannot reset type to
                    // WIF_CONNECT_STATE (0).
                    type_ = visitor.visitInt(type_ != 0, type_,
                            other.type_ != 0, other.type_);
                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                }

                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    // The raw number is kept even when no constant matches it.
                                    int rawValue = input.readEnum();

                                    type_ = rawValue;
                                    break;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error with the partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The stream merge falls through to here, so it returns DEFAULT_INSTANCE; the
                // parsed values are in this.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Needs to synchronize on the class so that two threads don't
                    // create the PARSER instance at the same time.
                    if (PARSER == null) {
                        synchronized (evnovo_general_request.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<evnovo_general_request>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final evnovo_general_request DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new evnovo_general_request();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static evnovo_general_request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<evnovo_general_request> PARSER;

        public static Parser<evnovo_general_request> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface evnovo_general_requestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>evnovo_general_request_type type = 1;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        int getTypeValue();

        /**
         * <code>evnovo_general_request_type type = 1;</code>
         *
         * @return The type.
         */
        evnovo_general_request_type getType();
    }

    /**
     * Protobuf enum {@code evnovo_wifi_connect_fail_reason}
     */
    public enum evnovo_wifi_connect_fail_reason implements Internal.EnumLite {
        /**
         * <code>auth_error = 0;</code>
         */
        auth_error(0),
        /**
         * <code>ssid_not_found = 1;</code>
         */
        ssid_not_found(1),
        /**
         * Stands for wire numbers that have no constant here. forNumber never returns it; the
         * getters map forNumber's null to it.
         */
        UNRECOGNIZED(-1),;

        /**
         * <code>auth_error = 0;</code>
         */
        public static final int auth_error_VALUE = 0;
        /**
         * <code>ssid_not_found = 1;</code>
         */
        public static final int ssid_not_found_VALUE = 1;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static evnovo_wifi_connect_fail_reason valueOf(int value) {
            // Gives the same result as forNumber, null included.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static evnovo_wifi_connect_fail_reason forNumber(int value) {
            // Returns null for every number not listed, including -1. The message getters turn
            // that null into UNRECOGNIZED.
            switch (value) {
                case 0:
                    return auth_error;
                case 1:
                    return ssid_not_found;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<evnovo_wifi_connect_fail_reason>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Library lookup that delegates to forNumber, so unknown numbers give null here too.
         */
        private static final Internal.EnumLiteMap<
                evnovo_wifi_connect_fail_reason> internalValueMap =
                new Internal.EnumLiteMap<evnovo_wifi_connect_fail_reason>() {
                    @Override
                    public evnovo_wifi_connect_fail_reason findValueByNumber(int number) {
                        return evnovo_wifi_connect_fail_reason.forNumber(number);
                    }
                };

        private final int value;

        evnovo_wifi_connect_fail_reason(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code evnovo_wifi_connect_state}
     */
    public enum evnovo_wifi_connect_state implements Internal.EnumLite {
        /**
         * <code>CONNECTED = 0;</code>
         */
        CONNECTED(0),
        /**
         * <code>CONNECTING = 1;</code>
         */
        CONNECTING(1),
        /**
         * <code>DISCONNECTED = 2;</code>
         */
        DISCONNECTED(2),
        UNRECOGNIZED(-1),;

        /**
         * <code>CONNECTED = 0;</code>
         */
        public static final int CONNECTED_VALUE = 0;
        /**
         * <code>CONNECTING = 1;</code>
         */
        public static final int CONNECTING_VALUE = 1;
        /**
         * <code>DISCONNECTED = 2;</code>
         */
        public static final int DISCONNECTED_VALUE = 2;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static evnovo_wifi_connect_state valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static evnovo_wifi_connect_state forNumber(int value) {
            // Returns null for any number other than 0, 1 or 2; the message getters turn it into
            // UNRECOGNIZED.
            switch (value) {
                case 0:
                    return CONNECTED;
                case 1:
                    return CONNECTING;
                case 2:
                    return DISCONNECTED;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<evnovo_wifi_connect_state>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so unknown numbers give null.
         */
        private static final Internal.EnumLiteMap<
                evnovo_wifi_connect_state> internalValueMap =
                new Internal.EnumLiteMap<evnovo_wifi_connect_state>() {
                    @Override
                    public evnovo_wifi_connect_state findValueByNumber(int number) {
                        return evnovo_wifi_connect_state.forNumber(number);
                    }
                };

        private final int value;

        evnovo_wifi_connect_state(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code evnovo_general_request_type}
     */
    public enum evnovo_general_request_type implements Internal.EnumLite {
        /**
         * <code>WIF_CONNECT_STATE = 0;</code>
         */
        WIF_CONNECT_STATE(0),
        /**
         * <code>DEVICE_INFO = 1;</code>
         */
        DEVICE_INFO(1),
        /**
         * <code>CLOSE_DEVICE_AP = 2;</code>
         */
        CLOSE_DEVICE_AP(2),
        /**
         * <code>ALIYUN_CONNECT_STATE = 3;</code>
         */
        ALIYUN_CONNECT_STATE(3),
        UNRECOGNIZED(-1),;

        /**
         * <code>WIF_CONNECT_STATE = 0;</code>
         */
        public static final int WIF_CONNECT_STATE_VALUE = 0;
        /**
         * <code>DEVICE_INFO = 1;</code>
         */
        public static final int DEVICE_INFO_VALUE = 1;
        /**
         * <code>CLOSE_DEVICE_AP = 2;</code>
         */
        public static final int CLOSE_DEVICE_AP_VALUE = 2;
        /**
         * <code>ALIYUN_CONNECT_STATE = 3;</code>
         */
        public static final int ALIYUN_CONNECT_STATE_VALUE = 3;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static evnovo_general_request_type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static evnovo_general_request_type forNumber(int value) {
            // Returns null for any number outside 0 to 3; getType turns it into UNRECOGNIZED.
            switch (value) {
                case 0:
                    return WIF_CONNECT_STATE;
                case 1:
                    return DEVICE_INFO;
                case 2:
                    return CLOSE_DEVICE_AP;
                case 3:
                    return ALIYUN_CONNECT_STATE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<evnovo_general_request_type>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so unknown numbers give null.
         */
        private static final Internal.EnumLiteMap<
                evnovo_general_request_type> internalValueMap =
                new Internal.EnumLiteMap<evnovo_general_request_type>() {
                    @Override
                    public evnovo_general_request_type findValueByNumber(int number) {
                        return evnovo_general_request_type.forNumber(number);
                    }
                };

        private final int value;

        evnovo_general_request_type(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf enum {@code evnovo_response_status}
     */
    public enum evnovo_response_status implements Internal.EnumLite {
        /**
         * <code>success = 0;</code>
         */
        success(0),
        /**
         * <code>fail = 1;</code>
         */
        fail(1),
        UNRECOGNIZED(-1),;

        /**
         * <code>success = 0;</code>
         */
        public static final int success_VALUE = 0;
        /**
         * <code>fail = 1;</code>
         */
        public static final int fail_VALUE = 1;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static evnovo_response_status valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static evnovo_response_status forNumber(int value) {
            // Returns null for any number other than 0 or 1; getStatus turns it into UNRECOGNIZED.
            switch (value) {
                case 0:
                    return success;
                case 1:
                    return fail;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<evnovo_response_status>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Delegates to forNumber, so unknown numbers give null.
         */
        private static final Internal.EnumLiteMap<
                evnovo_response_status> internalValueMap =
                new Internal.EnumLiteMap<evnovo_response_status>() {
                    @Override
                    public evnovo_response_status findValueByNumber(int number) {
                        return evnovo_response_status.forNumber(number);
                    }
                };

        private final int value;

        evnovo_response_status(int value) {
            this.value = value;
        }
    }


    /**
     * No extensions are declared in these types, so the registry is left unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
