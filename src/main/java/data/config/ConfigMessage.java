/*
 * Lite message with a name, an enabled flag and two nested settings messages, whose presence is
 * tracked in bitField. The nested getters never return null: an unset field yields that type's
 * default instance. The static block creates and registers the single DEFAULT_INSTANCE, and
 * dispatch answers the runtime's requests for it, for new instances, for builders and for schema
 * info.
 */
package data.config;

public final class ConfigMessage extends LiteMessage implements MessageLike {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private ConfigSettings config;
    private boolean enabled;
    private OtherSettings other;
    private String name = "";

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        LiteMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public final ConfigSettings getConfig() {
        ConfigSettings config = this.config;
        return config == null ? ConfigSettings.getDefaultInstance() : config;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final OtherSettings getOther() {
        OtherSettings other = this.other;
        return other == null ? OtherSettings.getDefaultInstance() : other;
    }

    public final boolean hasId() {
        // Presence bits are 1 for id, 2 for settings, 4 for other and 8 for name; in this class
        // only setName sets a bit.
        return (this.bitField & 1) != 0;
    }

    public final boolean hasName() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasOther() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasSettings() {
        return (this.bitField & 2) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    // 1: initialized flag, 3: message info, 4: new message, 5: new builder, 6: default instance
    @Override
    public final Object dispatch(int i) {
        return switch (i) {
            case 1 -> (byte) 1;
            case 3 -> {
                Object[] objArr = {"", "", "", "", ""};
                ConfigMessage configMessage = DEFAULT_INSTANCE;
                yield new MessageInfo(configMessage, "", objArr);
            }
            case 4 -> new ConfigMessage();
            case 5 -> new ConfigMessageEditor(null);
            case 6 -> DEFAULT_INSTANCE;
            // Any other request code gets null.
            default -> null;
        };
    }

    public static ConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ConfigMessage configMessage, String str) {
        // Setting bit 8 makes hasName report true for any stored str.
        configMessage.bitField |= 8;
        configMessage.name = str;
    }

    public final String getNameValue() {
        return this.name;
    }
}
