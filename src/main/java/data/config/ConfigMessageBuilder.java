/*
 * Builder whose two constructors both seed MessageBuilder with SettingsMessage's default instance;
 * the BuilderAccess argument is not used.
 */
package data.config;

public final class ConfigMessageBuilder extends MessageBuilder implements MessageLike {
    public ConfigMessageBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }

    public ConfigMessageBuilder(BuilderAccess builderAccess) {
        super(SettingsMessage.getDefaultInstance());
    }
}
