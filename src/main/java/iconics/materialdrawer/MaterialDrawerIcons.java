/*
 * Describes a small icon font for the Iconics library as a singleton ITypeface. The class
 * initializer builds INSTANCE and a lazy map from icon name to character. getCharacters,
 * getIconCount and getIcons all read that one map, so the font's icon list follows the Icon enum.
 * Each Icon constant holds its codepoint and a lazy reference that resolves back to INSTANCE, and
 * getIcon turns a full name such as mdf_person back into its constant.
 */
package iconics.materialdrawer;

import android.graphics.Typeface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import iptv.live.m3u8.player.tvonline.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.LazyKt;
import kotlin.Lazy;

import kotlin.collections.MapsKt;

import kotlin.reflect.KProperty;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

public final class MaterialDrawerIcons implements ITypeface {
    /**
     * Created in the static block before charactersLazy, so the enum's lazy typeface can return it
     * once class initialization has finished.
     */
    public static final MaterialDrawerIcons INSTANCE;
    /**
     * Built by CharactersInitializer on the first getCharacters call and shared by the count and
     * list methods.
     */
    public static final Lazy charactersLazy;
    public static final KProperty[] delegatedProperties;

    public enum Icon implements IIcon {
        mdf_arrow_drop_down('\ue5c5'),
        mdf_arrow_drop_up('\ue5c7'),
        mdf_expand_less('\ue5ce'),
        mdf_expand_more('\ue5cf'),
        mdf_person('\ue7fd');

        public static final KProperty[] delegatedProperties;
        public final char codepoint;
        public final Lazy typefaceLazy;

        static {
            // Kotlin delegated-property metadata for the lazy typeface, with one entry because the
            // enum has one delegated property.
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Icon.class), "typeface", "getTypeface()Lcom/mikepenz/iconics/typeface/ITypeface;");
            Reflection.property1(property);
            properties[0] = property;
            delegatedProperties = properties;
        }

        Icon(char c) {
            this.codepoint = c;
            // Each constant gets its own Lazy, but all of them yield the same INSTANCE, resolved
            // on the first getTypeface call.
            this.typefaceLazy = LazyKt.lazy(TypefaceInitializer.INSTANCE);
        }

        @Override
        public char getCharacter() {
            return this.codepoint;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public String getFormattedName() {
            return IIcon.DefaultImpls.getFormattedName(this);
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
                return MaterialDrawerIcons.INSTANCE;
            }

            public TypefaceInitializer() {
                super(0);
            }
        }
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MaterialDrawerIcons.class), "characters", "getCharacters()Ljava/util/Map;");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
        MaterialDrawerIcons materialDrawerIcons = new MaterialDrawerIcons();
        INSTANCE = materialDrawerIcons;
        charactersLazy = LazyKt.lazy(CharactersInitializer.INSTANCE);
    }

    @Override
    public int getFontRes() {
        return R.font.materialdrawerfont_font_v5_0_0;
    }

    @Override
    public String getMappingPrefix() {
        // Prefix used by every icon name in the enum, as in mdf_expand_more.
        return "mdf";
    }

    @Override
    public Map<String, Character> getCharacters() {
        return (Map<String, Character>) charactersLazy.getValue();
    }

    @Override
    public String getFontName() {
        return "Material Drawer Font";
    }

    /** The version in the font file's name. */
    @Override
    public String getVersion() {
        return "5.0.0";
    }

    @Override
    public int getIconCount() {
        // Counts map entries, which equals the number of enum constants, five here.
        return getCharacters().size();
    }

    @Override
    public List<String> getIcons() {
        // Returns a new list, so callers changing it leave the cached map untouched; LinkedHashMap
        // keeps enum declaration order.
        return new ArrayList<>(getCharacters().keySet());
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "Icon font for the drawer";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public IIcon getIcon(String key) {
        // Expects the full constant name including the prefix; Enum.valueOf throws
        // IllegalArgumentException for an unknown name and NullPointerException for null.
        return Icon.valueOf(key);
    }

    @Override
    public Typeface getRawTypeface() {
        // Delegates to the Iconics interface's default implementation.
        return ITypeface.DefaultImpls.getRawTypeface(this);
    }

    /** Builds the map from each icon's name to its character. */
    public static final class CharactersInitializer extends Lambda implements Function0 {
        public static final CharactersInitializer INSTANCE = new CharactersInitializer();

        @Override
        public Object invoke() {
            Icon[] icons = Icon.values();
            int capacity = MapsKt.mapCapacity(icons.length);
            // With five icons the computed capacity is below 16, so the map starts at capacity 16.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            Map map = new LinkedHashMap<>(initialCapacity);
            for (Icon icon : icons) {
                // Keys are full constant names and values their codepoints, so mdf_person maps to
                // that constant's character.
                map.put(icon.name(), icon.codepoint);
            }
            return map;
        }

        public CharactersInitializer() {
            super(0);
        }
    }
}
