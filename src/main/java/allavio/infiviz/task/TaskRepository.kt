/*
 * Declares an empty class with no state or behaviour.
 */
package allavio.infiviz.task

class TaskRepository
