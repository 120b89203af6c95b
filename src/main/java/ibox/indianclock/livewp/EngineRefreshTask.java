/*
 * A Runnable that asks one wallpaper engine to draw a frame each time it runs.
 */
package ibox.indianclock.livewp;

class EngineRefreshTask implements Runnable {
    final MyWallpaperService.WallpaperEngine engine;

    EngineRefreshTask(MyWallpaperService.WallpaperEngine engine) {
        this.engine = engine;
    }

    public void run() {
        this.engine.drawFrame();
    }
}
