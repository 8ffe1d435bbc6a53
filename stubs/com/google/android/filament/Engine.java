// Stand-in for the Filament renderer's Engine (not served by any registry): creates the stand-in
// objects and keeps the ones not yet destroyed. No native code, no drawing.
package com.google.android.filament;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Engine {
    private static long nextNativeObject = 1;

    private final long nativeObject;
    private final Set<Object> liveObjects = Collections.synchronizedSet(new HashSet<>());
    private final RenderableManager renderableManager = new RenderableManager();
    private final LightManager lightManager = new LightManager();
    private final Set<Integer> cameraEntities = Collections.synchronizedSet(new HashSet<>());
    private boolean destroyed;

    private Engine(long nativeObject) {
        this.nativeObject = nativeObject;
    }

    public static synchronized Engine create() {
        return new Engine(nextNativeObject++);
    }

    /**
     * A destroyed engine gives 0 here, while Filament's Engine throws IllegalStateException for a
     * call on a destroyed engine.
     */
    public long getNativeObject() {
        return destroyed ? 0 : nativeObject;
    }

    public boolean isValid() {
        return !destroyed;
    }

    /** The objects created by this engine and not destroyed yet (a test reads what the code made). */
    public Set<Object> getLiveObjects() {
        return liveObjects;
    }

    public void destroy() {
        liveObjects.clear();
        cameraEntities.clear();
        destroyed = true;
    }

    <T> T track(T object) {
        liveObjects.add(object);
        return object;
    }

    public EntityManager getEntityManager() {
        return EntityManager.get();
    }

    public RenderableManager getRenderableManager() {
        return renderableManager;
    }

    public LightManager getLightManager() {
        return lightManager;
    }

    public Renderer createRenderer() {
        return track(new Renderer());
    }

    public Scene createScene() {
        return track(new Scene());
    }

    public View createView() {
        return track(new View());
    }

    public Camera createCamera(int entity) {
        cameraEntities.add(entity);
        return new Camera(entity);
    }

    public SwapChain createSwapChain(Object surface) {
        return track(new SwapChain(surface));
    }

    public void destroyEntity(int entity) {
        renderableManager.destroy(entity);
        lightManager.destroy(entity);
        cameraEntities.remove(entity);
    }

    public void destroyCameraComponent(int entity) {
        cameraEntities.remove(entity);
    }

    public void destroyRenderer(Renderer renderer) {
        liveObjects.remove(renderer);
    }

    public void destroyScene(Scene scene) {
        liveObjects.remove(scene);
    }

    public void destroyView(View view) {
        liveObjects.remove(view);
    }

    public void destroySwapChain(SwapChain swapChain) {
        liveObjects.remove(swapChain);
    }

    public void destroyMaterial(Material material) {
        liveObjects.remove(material);
    }

    public void destroyMaterialInstance(MaterialInstance materialInstance) {
        liveObjects.remove(materialInstance);
    }

    public void destroyTexture(Texture texture) {
        liveObjects.remove(texture);
    }

    public void destroyRenderTarget(RenderTarget renderTarget) {
        liveObjects.remove(renderTarget);
    }

    public void destroyVertexBuffer(VertexBuffer vertexBuffer) {
        liveObjects.remove(vertexBuffer);
    }

    public void destroyIndexBuffer(IndexBuffer indexBuffer) {
        liveObjects.remove(indexBuffer);
    }
}
