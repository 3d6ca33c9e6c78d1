package dev.velnozo.lazyquiver.client.mixin;

import dev.velnozo.lazyquiver.item.QuiverItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1092;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts getModel() in ItemRenderer.
 * When a quiver item has a "CustomTexture" NBT tag, uses the referenced item's
 * own inventory model instead of the default one.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_918.class)
public class ItemRendererMixin {

    /**
     * Replaces the model for custom-textured quivers.
     *
     * <p>Looks up the model for {@code <custom_texture_id>} using a
     * {@link class_1091} with variant {@code "inventory"} from the baked model manager.
     * If the id cannot be parsed, or no model or the missing model is returned, the default model is kept.
     */
    @Inject(method = "getModel", at = @At("RETURN"), cancellable = true)
    private void onGetModel(class_1799 stack, class_1937 world, class_1309 entity, int seed,
                            CallbackInfoReturnable<class_1087> cir) {
        // Injected at RETURN, so the default model is already computed and every early return here
        // keeps it.
        if (!(stack.method_7909() instanceof QuiverItem)) return;

        class_2487 nbt = stack.method_7969();
        // Type 8 requires a string tag, so a CustomTexture of any other tag type is ignored.
        if (nbt == null || !nbt.method_10573("CustomTexture", 8)) return;

        String textureStr = nbt.method_10558("CustomTexture");
        // An unparsable id yields null here rather than an exception, so a malformed tag set by
        // hand falls back to the default model.
        class_2960 textureId = class_2960.method_12829(textureStr);
        if (textureId == null) return;

        // Only the "inventory" variant is looked up, so the referenced item's inventory model is
        // used wherever getModel is asked.
        class_1091 modelId = new class_1091(textureId, "inventory");
        class_1092 models = class_310.method_1551().method_1480().method_4012().method_3303();
        class_1087 model = models.method_4742(modelId);
        if (model != null && model != models.method_4744()) {
            cir.setReturnValue(model);
        }
    }
}
