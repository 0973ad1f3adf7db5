package com.tridium.velocity.ui;

/**
 * Helper holding a reference to the enclosing BVelocityDocumentManager.
 */
final class BVelocityDocumentManager$1 {

    /**
     * The enclosing manager, fixed at construction.
     */
    final BVelocityDocumentManager manager;

    BVelocityDocumentManager$1(BVelocityDocumentManager manager) {
        this.manager = manager;
    }
}
