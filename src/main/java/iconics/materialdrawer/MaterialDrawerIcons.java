package iconics.materialdrawer;

import android.graphics.Typeface;

import functions.Function0;

import collections.Lambda;
import internal.PropertyReference;
import internal.Reflection;

import iptv.live.m3u8.player.tvonline.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import lazy.Lazies;
import lazy.Lazy;

import maps.Maps;

import reflect.KProperty;

import typeface.IIcon;
import typeface.ITypeface;

/**
 * Icon font for the drawer, held in one shared INSTANCE. Icon names start with the mapping prefix.
 */
public final class MaterialDrawerIcons implements ITypeface {
    public static final MaterialDrawerIcons INSTANCE;
    public static final Lazy charactersLazy;
    public static final KProperty[] delegatedProperties;

    public enum Icon implements IIcon {
        /**
         * Each codepoint must match a glyph in the font given by getFontRes.
         */
        mdf_arrow_drop_down('\ue5c5'),
        mdf_arrow_drop_up('\ue5c7'),
        mdf_expand_less('\ue5ce'),
        mdf_expand_more('\ue5cf'),
        mdf_person('\ue7fd');

        public static final KProperty[] delegatedProperties;
        public final char codepoint;
        public final Lazy typefaceLazy;

        static {
            // Holds the property reference for the lazy typeface of each icon.
            KProperty[] properties = new KProperty[1];
            PropertyReference property = new PropertyReference(Reflection.getOrCreateKotlinClass(Icon.class), "typeface", "getTypeface()Lcom/mikepenz/iconics/typeface/ITypeface;");
            Objects.requireNonNull(Reflection.factory);
            properties[0] = property;
            delegatedProperties = properties;
        }

        Icon(char c) {
            this.codepoint = c;
            // Each icon has its own Lazy, but all of them return the same shared INSTANCE.
            this.typefaceLazy = Lazies.lazy(TypefaceInitializer.INSTANCE);
        }

        @Override
        public char getCharacter() {
            return this.codepoint;
        }

        public ITypeface getTypeface() {
            Lazy lazy = this.typefaceLazy;
            KProperty property = delegatedProperties[0];
            return (ITypeface) lazy.getValue();
        }

        /** Supplies the shared font instance for every icon. */
        public static final class TypefaceInitializer extends Lambda implements Function0 {
            public static final TypefaceInitializer INSTANCE = new TypefaceInitializer();

            @Override
            public Object invoke() {
                // This is read lazily, so by the time it runs the static block has already
                // assigned INSTANCE.
                return MaterialDrawerIcons.INSTANCE;
            }

            public TypefaceInitializer() {
                super(0);
            }
        }
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference property = new PropertyReference(Reflection.getOrCreateKotlinClass(MaterialDrawerIcons.class), "characters", "getCharacters()Ljava/util/Map;");
        Objects.requireNonNull(Reflection.factory);
        properties[0] = property;
        delegatedProperties = properties;
        // INSTANCE is set before charactersLazy. Neither reads the other while the class is being
        // set up.
        MaterialDrawerIcons materialDrawerIcons = new MaterialDrawerIcons();
        INSTANCE = materialDrawerIcons;
        charactersLazy = Lazies.lazy(CharactersInitializer.INSTANCE);
    }

    @Override
    public int getFontRes() {
        return R.font.materialdrawerfont_font_v5_0_0;
    }

    @Override
    public String getMappingPrefix() {
        // Must equal the "mdf" start of every Icon name, or the icons will not map to this font.
        return "mdf";
    }

    @Override
    public Typeface getRawTypeface() {
        // Loads the typeface through the interface's default implementation.
        return ITypeface.DefaultImpls.getRawTypeface(this);
    }

    /** Builds the map from each icon's name to its character. */
    public static final class CharactersInitializer extends Lambda implements Function0 {
        public static final CharactersInitializer INSTANCE = new CharactersInitializer();

        @Override
        public Object invoke() {
            Icon[] icons = Icon.values();
            int capacity = Maps.mapCapacity(icons.length);
            // The capacity never drops below 16.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            // LinkedHashMap keeps enum declaration order. Keys are enum names, and values are the
            // boxed characters.
            Map map = new LinkedHashMap<>(initialCapacity);
            for (Icon icon : icons) {
                map.put(icon.name(), icon.codepoint);
            }
            return map;
        }

        public CharactersInitializer() {
            super(0);
        }
    }
}
